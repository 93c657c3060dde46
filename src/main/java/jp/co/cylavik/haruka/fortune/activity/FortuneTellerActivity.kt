/*
 * Shows a fortune teller profile screen: it sets the layout, passes the progress bar to
 * initialize, fills two text views with fixed Prefix strings colored whiteColor, and lets the back
 * button close the activity.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.getColor

/**
 * 占い師プロフィール画面
 */
class FortuneTellerActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fortune_teller)
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        // プロフィール文1
        findViewById<TextView>(R.id.fortuneTellerText1).text = Prefix.fortuneTellerText1
        // Each view is looked up again to set its color, and both lookups depend on the layout set
        // above.
        findViewById<TextView>(R.id.fortuneTellerText1)
            .setTextColor(getColor(this, R.color.whiteColor))

        // プロフィール文2
        findViewById<TextView>(R.id.fortuneTellerText2).text = Prefix.fortuneTellerText2
        findViewById<TextView>(R.id.fortuneTellerText2)
            .setTextColor(getColor(this, R.color.whiteColor))

        // #################
        //   クリックイベント
        // #################

        // 戻るボタン押下
        findViewById<Button>(R.id.backButton).setOnClickListener {
            // Closing returns to the activity beneath this one in the task.
            finish()
        }
    }
}
