/*
 * Robolectric tests of the fortune teller, introduction and app navigation screens. They check
 * that texts come from Prefix in white, that the web page loads with the expected settings, that
 * the progress bar fades out, and that the inquiry button starts a mail intent. Each also checks
 * that the back button closes its screen.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InformationScreensTest {

    /**
     * Checks each text and its colour against opaque white (0xFFFFFFFF), then checks that the back
     * button finishes the screen.
     */
    private fun assertWhiteTexts(activity: CustomActivity, texts: Map<Int, String>) {
        texts.forEach { (id, text) ->
            assertEquals(text, activity.findViewById<TextView>(id).text.toString())
            assertEquals(0xFFFFFFFF.toInt(), activity.findViewById<TextView>(id).currentTextColor)
        }
        // isFinishing turns true as soon as finish is called; the activity is not destroyed here.
        activity.findViewById<Button>(R.id.backButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fortuneTellerShowsThisAppsProfileTexts() {
        val activity = Robolectric.buildActivity(FortuneTellerActivity::class.java).setup().get()
        assertWhiteTexts(activity, mapOf(R.id.fortuneTellerText1 to Prefix.fortuneTellerText1, R.id.fortuneTellerText2 to Prefix.fortuneTellerText2))
    }

    @Test
    fun divinationIntroductionShowsThisAppsTexts() {
        val activity = Robolectric.buildActivity(DivinationIntroductionActivity::class.java).setup().get()
        assertWhiteTexts(activity, mapOf(R.id.divinationIntroduction1 to Prefix.divinationIntroduction1,
            R.id.divinationIntroductionText2 to Prefix.divinationIntroduction2, R.id.divinationIntroductionText3 to Prefix.divinationIntroduction3))
    }

    @Test
    fun appNaviLoadsThePageAndFadesTheProgressBar() {
        val activity = Robolectric.buildActivity(FortuneAppNaviActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.appNaviContent)
        // lastLoadedUrl is recorded by Robolectric's WebView shadow, which fetches no page.
        assertEquals(Prefix.fortuneAppNaviUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, webView.settings.mixedContentMode)

        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(View.VISIBLE, progressBar.visibility)
        // The main looper is paused under Robolectric, so idleFor moves its clock on 6 s and runs
        // the fade steps posted in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))
        assertEquals(0f, progressBar.alpha)

        activity.findViewById<Button>(R.id.backButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inquiryOpensTheMailAppWithThisAppsAddress() {
        val activity = Robolectric.buildActivity(FortuneAppNaviActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.inquiryButton).performClick()
        // nextStartedActivity returns the intent the click started and removes it from the
        // shadow's list.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(Uri.parse("mailto:info@vendor.example"), intent.data)
        assertEquals("問い合わせ：HarukaFortune", intent.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.startsWith("平素はｲｳﾞﾙﾙﾄﾞ遙華をご愛顧"))
        // Build.DEVICE and Build.VERSION.RELEASE come from the Robolectric runtime, so the device
        // line is matched against those values.
        assertTrue(body.contains("◆端末情報： 【" + Build.DEVICE + "】　Android " + Build.VERSION.RELEASE + "\n"))
    }
}
