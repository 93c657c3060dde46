package jp.co.cylavik.haruka.fortune.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.getColor

/**
 * 占い師プロフィール画面
 */
class FortuneTellerActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fortune_teller)
        // Must follow setContentView, because findViewById returns null until the layout is set.
        initialize(findViewById<ProgressBar>(R.id.progressBar))

        // プロフィール文1
        findViewById<TextView>(R.id.fortuneTellerText1).text = "前向きなアドバイスが口コミで広がり、モデルやヘアメイク、エディターなどの業界で絶大な支持を得る、いま話題のフォーチュンアドバイザー。\n西洋占星術、タロットをはじめ、人生の流れを24の節目で区切る「フォーチュンサイクル」など、幅広い占いを独学で研究する。 \nELLE ONLINE（ハースト婦人画報社）や VOCE（講談社）など様々なメディアに占いコンテンツを提供し、最近ではテレビ出演にて、元気になれるアドバイスが大好評。\nTBS土曜日の朝『まるっと！サタデー』の毎週占いも担当中。\n著書に『運命のフォーチュンAmulet』（小学館）など。東京・代官山に鑑定ルームをもつ。\n新刊「令和運勢占い」ゴマブックスから発売中\n\n◆公式ブログ　\nhttp://ameblo.jp/minato-seiran/\n◆Facebook　\nhttps://www.facebook.com/minato.seiran\n◆公式ホームページ \nhttp://www.seiran-fortune.example"
        // Applied in code, so it overrides any textColor the layout sets for this view.
        findViewById<TextView>(R.id.fortuneTellerText1)
            .setTextColor(getColor(this, R.color.whiteColor))

        // プロフィール文2
        findViewById<TextView>(R.id.fortuneTellerText2).text = ("既にここにたどり着いたあなたはご存知かもしれませんが、あなたが「あなた」であるのを決定づけるのにもっとも大事なのが「名前」です。名前の力は「あなたがあなたである」ことを決めるのと同時に運命や運勢の全てを決めてしまうのです。だからこそ、なまえ占いが売れるんです。\n\n"
                + "昔から人類は、人生がうまく行かないと、名前や呼び方を変えることでその運命を変えてきました。時の戦国武将たちは成長とともに「ふさわしい名前」に改名をしてきました。\n\n"
                + "名は体を表すと言います。何万人もの人々を鑑定してきましたが、名前は決して裏切りません。あなたが理想通りの人生を歩むためにその名前を知り「自分はどんな個性を持っているのか」「自分はどんな運命を持っているのか」を理解すると、「今どうすればよいのか」や「今後何が起こるのか」まで全て見えてくるのです。\n\n"
                + "また、自分の人生が見えなくなった時……いつでもこちらにいらっしゃってください。あなたの「名前」を生かし、人生を善い方向に一緒に運んでいきましょう！")
        // The second profile text gets the same white override. Its paragraphs are separated by
        // blank lines.
        findViewById<TextView>(R.id.fortuneTellerText2)
            .setTextColor(getColor(this, R.color.whiteColor))

        // #################
        //   クリックイベント
        // #################

        // 戻るボタン押下
        findViewById<Button>(R.id.backButton).setOnClickListener {
            // Closes only this screen and returns to the previous activity in the back stack.
            finish()
        }
    }
}
