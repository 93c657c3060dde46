package jp.co.cylavik.haruka.fortune.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.getColor

/**
 * 鑑定説明
 */
class DivinationIntroductionActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_divination_introduction)
        // Must follow setContentView, because findViewById returns null for the progress bar until
        // the layout is set.
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        // ###########
        //   内容描画
        // ###########

        // 鑑定紹介文1
        findViewById<TextView>(R.id.divinationIntroduction1).text = "呼び方と名前を掛け合わせることで「結婚」「恋愛」などの運命をほぼ確実に明らかにすることができるのです。あなたに今後どんな現実が待ち受けているのか。ネームフォーチュンでは明らかになります。\n\n呼び方ひとつでその人の印象は変わります。恋人同士、また好きな人を呼ぶときにどんな呼び方をしているのか。\nまたその呼び方はどんな印象を相手に与えているのか。その名を告げた方も告げられた方も名前の力に引っ張られているのです。\n名前の画数と音が持つ意味を「ミナト星蘭」が明らかにしていきます。姓名判断の手法を基に独自の解釈を加えた\n「ネームフォーチュン」では名前にどんな力が秘められているのか。その名を口にすることはどんな意味を持つのか。\nあなたが自らの理想通りに事を進めるために、あなたとあの人の名前を読み解き、その一つの言の葉に秘められた意味と宿命をお伝えします。"
        // Setting the color in code overrides any textColor the layout gives this view.
        findViewById<TextView>(R.id.divinationIntroduction1)
            .setTextColor(getColor(this, R.color.whiteColor))

        // 鑑定紹介文2
        findViewById<TextView>(R.id.divinationIntroductionText2).text = "鑑定①　ネームフォーチュン\nあなたの名前や気になるあの人の名前\nそして呼び名……あなたに今、どんな出来事が訪れているのか、名前から踏み込んでいきます。運命の人や恋愛相手。\nその気持ちを知るために、ミナト星蘭が体系づけた特別な姓名判断にて鑑定を行っていきます。"
        findViewById<TextView>(R.id.divinationIntroductionText2)
            .setTextColor(getColor(this, R.color.whiteColor))

        // 鑑定紹介文3
        findViewById<TextView>(R.id.divinationIntroductionText3).text = "鑑定②　フォーチュンカード\n本鑑定ではフォーチュンカードと呼ばれる特別なカードを用いて鑑定を行っていきます。\nあなたにどんな現実が訪れるのか。気になるあの人はどんな気持ちを抱いているのか。カードを用いてセッションしていきます。"
        findViewById<TextView>(R.id.divinationIntroductionText3)
            .setTextColor(getColor(this, R.color.whiteColor))

        // #################
        //   クリックイベント
        // #################

        // 戻るボタン押下
        findViewById<Button>(R.id.backButton).setOnClickListener {
            // Closes only this screen. The activity below it in the back stack is shown again with
            // its own state.
            finish()
        }
    }
}
