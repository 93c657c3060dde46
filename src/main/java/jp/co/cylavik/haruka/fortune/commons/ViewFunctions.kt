/*
 * View helpers: a colour lookup, an alpha fade that makes the view visible before animating, and
 * an alert whose one button runs an action.
 */
package jp.co.cylavik.haruka.fortune.commons

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View

// 色リソースの取得
@Suppress("DEPRECATION")
fun getColor(context: Context, colorId: Int): Int = context.resources.getColor(colorId)

// Viewを表示し、startDelay後にfromからtoへアルファを変える
fun View.setAlphaAnimation(from: Float, to: Float, duration: Long, startDelay: Long) {
    visibility = View.VISIBLE
    ObjectAnimator.ofFloat(this, "alpha", from, to).also {
        it.duration = duration
        it.startDelay = startDelay
    }.start()
}

// OKボタンでactionを実行するアラート
fun showAlertDialog(activity: Activity, title: String, message: String, buttonText: String, action: () -> Unit) {
    // The action runs only from the button. Cancelling the dialog runs nothing, which
    // TopActivityTest relies on.
    AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(buttonText) { _, _ -> action() }.show()
}
