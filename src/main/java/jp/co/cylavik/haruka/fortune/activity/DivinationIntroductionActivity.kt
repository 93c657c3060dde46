/*
 * Shows a static divination introduction screen: once the layout is set, three text views get
 * fixed strings from Prefix and the whiteColor resource, and a back button closes the activity.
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
 * 鑑定説明
 */
class DivinationIntroductionActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById call below resolves against this content view, so it has to be set
        // first.
        setContentView(R.layout.activity_divination_introduction)
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        // ###########
        //   内容描画
        // ###########

        // 鑑定紹介文1
        findViewById<TextView>(R.id.divinationIntroduction1).text = Prefix.divinationIntroduction1
        // The same id is looked up a second time to set the color, which the commons getColor
        // helper resolves with this activity as context.
        findViewById<TextView>(R.id.divinationIntroduction1)
            .setTextColor(getColor(this, R.color.whiteColor))

        // 鑑定紹介文2
        findViewById<TextView>(R.id.divinationIntroductionText2).text = Prefix.divinationIntroduction2
        findViewById<TextView>(R.id.divinationIntroductionText2)
            .setTextColor(getColor(this, R.color.whiteColor))

        // 鑑定紹介文3
        findViewById<TextView>(R.id.divinationIntroductionText3).text = Prefix.divinationIntroduction3
        findViewById<TextView>(R.id.divinationIntroductionText3)
            .setTextColor(getColor(this, R.color.whiteColor))

        // #################
        //   クリックイベント
        // #################

        // 戻るボタン押下
        findViewById<Button>(R.id.backButton).setOnClickListener {
            // Ending the activity returns to whatever sits beneath it in the task.
            finish()
        }
    }
}
