/*
 * Reports a connection failure on the activity three parent levels up from the step, and hides its
 * progress bar through the error callback.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.view.View
import android.widget.ProgressBar
import jp.co.cylavik.haruka.fortune.R

class SendResultErrorAction(private val parent: SendResultStep): () -> Unit {
    override fun invoke() {
        parent.parent.parent.connectionError(parent.parent.parent) { parent.parent.parent.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE }
    }
}
