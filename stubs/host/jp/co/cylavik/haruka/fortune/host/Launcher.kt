// The start command (README): Robolectric stands in for the Android device that hosts the app.
// It starts the fortune API stand-in, launches TopActivity, waits for the menu list, prints the
// Top screen's buttons and menus and writes target/top-screen.png.
package jp.co.cylavik.haruka.fortune.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.activity.TopActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * Runs the main looper until condition holds, for up to five seconds, while the app's HTTP calls
 * run on their own threads.
 */
fun idleUntil(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class Launcher {

    @Test
    fun start() {
        FortuneApiServer.start()
        val activity = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        idleUntil { activity.findViewById<ProgressBar>(R.id.progressBar).visibility == View.INVISIBLE }

        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/top-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Top screen buttons:")
        buttons(root).forEach { println("  [${it.text}]") }
        for (id in listOf(R.id.seeThroughSelectedMenu, R.id.topTarotSelectedMenu)) {
            activity.findViewById<Button>(id).performClick()
            val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items
            println("Menu of [${activity.findViewById<Button>(id).text}]: ${menu.joinToString(" / ")}")
        }
        println("Screenshot: target/top-screen.png")
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
