/*
 * Common base for the app's screens. Each screen instance gets its own RealmManager, built with
 * the activity. It also gets a SharedPreferencesManager that is built on first use. The send-flow
 * classes use these members and the helpers through the activity they hold, so the members are
 * public.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.Prefix.Companion.then
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.SharedPreferencesManager
import jp.co.cylavik.haruka.fortune.commons.showAlertDialog
import jp.co.cylavik.haruka.fortune.model.realm.RealmManager

/**
 * 全画面共通の基底Activity
 */
abstract class CustomActivity : Activity() {

    val realmManager = RealmManager()
    /**
     * This is lazy because getSharedPreferences needs the activity's context, and that context is
     * attached only after the activity has been constructed.
     */
    val spm by lazy { SharedPreferencesManager(this) }

    // setContentViewの後に呼ぶ共通設定
    fun initialize(progressBar: ProgressBar) {
        progressBar.visibility = View.INVISIBLE
    }

    // 通信エラーのアラート。OKでactionを実行
    fun connectionError(activity: Activity, action: () -> Unit) {
        showAlertDialog(activity, Prefix.connectionErrorMainMessage, Prefix.connectionErrorSubMessage, "OK", action)
    }

    fun <T> then(condition: Boolean, value: T): T? = condition then value

    /**
     * Starts intent from activity, closing activity when isFinish. "right" slides the next screen
     * in from the right.
     */
    fun presentNextActivity(activity: Activity, intent: Intent, isFinish: Boolean, direction: String) {
        activity.startActivity(intent)
        // Android applies overridePendingTransition to the transition just requested, so it has to
        // follow startActivity. Any direction other than "right" keeps the default animation.
        if (direction == "right") {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        if (isFinish) {
            activity.finish()
        }
    }
}
