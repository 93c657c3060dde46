/*
 * Top screen with the number and tarot fortunes. onCreate fetches the menu list into Realm and
 * only then gives the two menu buttons their title pickers. It also wires four buttons to other
 * screens, none of which closes Top. onResume reloads the profiles, resets the lights and cards,
 * and restarts the number and tarot animations with those profiles. sendResult runs
 * SendResultAction for one menu.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import io.realm.RealmResults
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.CommonMethods
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams

/**
 * トップ画面: 数字占いとタロット占い
 */
class TopActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top)
        // initialize hides the bar and the next line shows it again, so it stays visible while the
        // menu list loads.
        initialize(findViewById(R.id.progressBar))

        // メニュー情報の取得後にメニュー選択を有効にする
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        CommonMethods.getContentsInfo(realmManager, Prefix.appCode, {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            // setMenu reads titles from Realm with !!, so it can only run after the fetch has
            // saved the menus. Until then the two menu buttons have no click listener.
            setMenu(findViewById(R.id.seeThroughSelectedMenu), Prefix.seeThroughRecommendItemcd)
            setMenu(findViewById(R.id.topTarotSelectedMenu), Prefix.tarotRecommendItemcds)
        }, {
            // On failure the bar is hidden only when OK is pressed, because cancelling the alert
            // skips the action.
            connectionError(this) { findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE }
        })

        // #################
        //   クリックイベント
        // #################

        // 各画面へ遷移
        mapOf(R.id.fortuneTellerButton to FortuneTellerActivity::class.java, R.id.divinationIntroductionButton to DivinationIntroductionActivity::class.java,
            R.id.fortuneAppNaviButton to FortuneAppNaviActivity::class.java, R.id.profileButton to RegisterActivity::class.java).forEach { (buttonId, screen) ->
            findViewById<Button>(buttonId).setOnClickListener {
                presentNextActivity(this, Intent(this, screen), false, "right")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // These are read on every resume, so a profile saved in RegisterActivity is used on
        // return.
        val profileDatas = realmManager.getProfiles()

        // ライトとカードを初期状態に戻す
        for (light in listOf(findViewById<ImageView>(R.id.topSeeThroughAnimationLight), findViewById<ImageView>(R.id.topTarotAnimationLight))) {
            // This undoes the last run. The tests see the lights at alpha 1 and scale 1000 after
            // an animation.
            light.alpha = 0f
            light.scaleX = 1f
            light.scaleY = 1f
        }
        val cards = findViewById<RelativeLayout>(R.id.topTarotParentView)
        for (i in 0 until cards.childCount) {
            cards.getChildAt(i).translationX = 0f
            cards.getChildAt(i).translationY = 0f
        }

        NumParentAnimation(this, profileDatas)()
        OnResumeTarotAction(this, profileDatas)()
    }

    // 選んだメニューのタイトルをボタンに、その番号をタグに入れる
    private fun setMenu(button: Button, itemcds: List<String>) {
        val titles = itemcds.map { realmManager.getContentsInfo(Prefix.appCode, it).title }.toTypedArray<CharSequence>()
        button.setOnClickListener {
            AlertDialog.Builder(this).setItems(titles) { _, which ->
                button.text = titles[which]
                // The tag holds the index into itemcds, not the itemcd itself. Picking the second
                // title stores 1.
                button.tag = which
            }.show()
        }
    }

    // 結果送信
    fun sendResult(itemcd: String, profileDatas: RealmResults<ProfileParams>, beforeViewName: String) {
        SendResultAction(this, itemcd, profileDatas, beforeViewName)()
    }
}
