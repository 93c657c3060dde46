/*
 * Chains three saves for two recommended item codes: a pre-result for the first code, a full
 * result for the second code against the last profile's id, then a pre-result for the second code.
 * Each save starts only from the previous one's success callback. Any failure shows the connection
 * error and hides the progress bar.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.CommonMethods

/**
 * recommendItemcds needs at least two entries, since indexes 0 and 1 are read.
 */
class SendResultRecommendAction(private val parent: SendResultStep, private val recommendItemcds: List<String>): () -> Unit {
    override fun invoke() {
        CommonMethods.savePreResult(parent.parent.parent.realmManager, parent.parent.parent.spm, Prefix.appCode, recommendItemcds[0], {
            CommonMethods.saveResult(parent.parent.parent.realmManager, parent.parent.parent.realmManager.getContentsInfo(Prefix.appCode, recommendItemcds[1]), parent.parent.profileDatas.last().id, {
                CommonMethods.savePreResult(parent.parent.parent.realmManager, parent.parent.parent.spm, Prefix.appCode, recommendItemcds[1], {
                    parent.parent.parent.realmManager.saveSelectedData(Prefix.appCode, parent.parent.itemcd, parent.parent.beforeViewName, -1)
                    parent.parent.parent.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                    // Chooses RegisterActivity when then(...) yields it for an empty profile list,
                    // and ResultActivity otherwise.
                    val nextActivity = parent.parent.parent.then(parent.parent.profileDatas.isEmpty(), RegisterActivity::class.java) ?: ResultActivity::class.java
                    parent.parent.parent.presentNextActivity(parent.parent.parent, Intent(parent.parent.parent, nextActivity), false, "right")
                }, {
                    parent.parent.parent.connectionError(parent.parent.parent) { parent.parent.parent.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE }
                })
            }, {
                parent.parent.parent.connectionError(parent.parent.parent) { parent.parent.parent.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE }
            })
        }, {
            parent.parent.parent.connectionError(parent.parent.parent) { parent.parent.parent.findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE }
        })
    }
}
