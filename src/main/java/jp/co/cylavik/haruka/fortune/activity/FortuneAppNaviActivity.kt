/*
 * Shows the page at Prefix.fortuneAppNaviUrl in a WebView with JavaScript on and, from Android
 * 5.0, mixed content allowed. The progress bar goes to initialize and then gets an alpha
 * animation. Two buttons are wired: back closes the screen, and inquiry builds a mailto intent
 * whose subject and body come from Prefix, with the device name and OS release put into the body.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar

import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.setAlphaAnimation

/**
 * アプリナビ画面
 */
class FortuneAppNaviActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fortune_app_navi)
        initialize(findViewById(R.id.progressBar))

        // 遷移インジケーター
        findViewById<ProgressBar>(R.id.progressBar).setAlphaAnimation(1F, 0F, 5000, 1000)

        // 「Android5.0以上」はWebViewの混在コンテンツを許可するためここで設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // mixedContentMode exists only from API 21, so older devices skip this line and keep
            // the WebView default.
            findViewById<WebView>(R.id.appNaviContent).settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Java Script有効
        val settings = findViewById<WebView>(R.id.appNaviContent).settings
        // These settings are applied before loadUrl, so the first page load already runs with
        // them.
        settings.javaScriptEnabled = true

        // アプリナビサイト読み込み
        findViewById<WebView>(R.id.appNaviContent).loadUrl(Prefix.fortuneAppNaviUrl)

        // #################
        //   クリックイベント
        // #################

        // 戻るボタン押下
        findViewById<Button>(R.id.backButton).setOnClickListener {
            finish()
        }

        // 問合せボタン押下
        findViewById<Button>(R.id.inquiryButton).setOnClickListener {

            // メールアプリ遷移
            val intent = Intent()
            intent.action = Intent.ACTION_SENDTO
            intent.type = "text/plain"
            intent.data = Uri.parse("mailto:" + Prefix.inquiryAddress)
            val description = " 【" + Build.DEVICE + "】　Android " + Build.VERSION.RELEASE
            intent.putExtra(Intent.EXTRA_SUBJECT, Prefix.mailTitle)
            // replace swaps every "<description>" in the template, and a body without that marker
            // is sent unchanged.
            intent.putExtra(Intent.EXTRA_TEXT, Prefix.mailBody.replace("<description>", description))
            // With no mail app on the device the tap does nothing.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
