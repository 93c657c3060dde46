/*
 * Shows the menu recorded in SelectedDataParams for this app: its title from Realm, the pre-result
 * saved in preferences, and the Realm result for the last profile.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.os.Bundle
import android.widget.TextView
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R

/**
 * 結果画面: the selected menu's title, pre-result and result for the last profile
 */
class ResultActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)

        val selectedData = realmManager.getSelectedData(Prefix.appCode)
        findViewById<TextView>(R.id.resultTitle).text = realmManager.getContentsInfo(Prefix.appCode, selectedData.itemcd).title
        findViewById<TextView>(R.id.preResultText).text = spm.getPreResult(selectedData.itemcd)
        // A missing result leaves the text empty. A missing selection, menu or profile throws at
        // one of the !! calls.
        findViewById<TextView>(R.id.resultText).text = realmManager.getResult(selectedData.itemcd, realmManager.getLastProfile()!!.id)?.result
    }
}
