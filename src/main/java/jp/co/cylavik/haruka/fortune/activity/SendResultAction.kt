/*
 * Used as a plain callable. With profiles present, it shows the progress bar and starts the
 * pre-result request. SendResultStep is passed as the success callback and SendResultErrorAction
 * as the failure callback. The profile screen opened from the alert is started without finishing
 * the current screen.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import io.realm.RealmResults
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.CommonMethods
import jp.co.cylavik.haruka.fortune.commons.showAlertDialog
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams

/**
 * Sends the fortune of itemcd: with no profile, alerts and opens the profile screen; else fetches
 * the pre-result and hands on to SendResultStep.
 */
class SendResultAction(val parent: CustomActivity, val itemcd: String, val profileDatas: RealmResults<ProfileParams>, val beforeViewName: String): () -> Unit {
    override fun invoke() {
        if (profileDatas.isEmpty()) {
            showAlertDialog(parent, Prefix.preResultProfileNothingMainMessage, Prefix.preResultProfileNothingSubMessage, "OK") {
                parent.presentNextActivity(parent, Intent(parent, RegisterActivity::class.java), false, "right")
            }
            return
        }
        // The request runs on another thread, so invoke returns while the bar is still showing.
        parent.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val step = SendResultStep(this)
        CommonMethods.savePreResult(parent.realmManager, parent.spm, Prefix.appCode, itemcd, step, SendResultErrorAction(step))
    }
}
