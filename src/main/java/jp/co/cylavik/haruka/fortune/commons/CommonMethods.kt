/*
 * Holds the calls to the fortune API and a main-thread delay helper. Each of the three fetches
 * builds its URL from Prefix. It hands request either a profile to send as a form or nothing, plus
 * a save step that stores the answer in Realm or preferences. For each call, exactly one of
 * success and failure runs.
 */
package jp.co.cylavik.haruka.fortune.commons

import android.os.Handler
import android.os.Looper
import android.util.Base64
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.model.realm.ContentsInfoParams
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams
import jp.co.cylavik.haruka.fortune.model.realm.RealmManager
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * 遅延処理と占いAPIの呼び出し
 */
object CommonMethods {

    fun delayProcess(ms: Long, action: () -> Unit) {
        // The action runs on the main thread after ms, whichever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(action, ms)
    }

    // メニュー情報を取得してRealmに保存
    fun getContentsInfo(realmManager: RealmManager, appCode: String, success: () -> Unit, failure: () -> Unit) {
        // With no profile there is no body, so HttpURLConnection sends a GET.
        request(Prefix.contentsInfoUrl(appCode), null, {
            val menus = JSONArray(it)
            for (i in 0 until menus.length()) {
                val menu = menus.getJSONObject(i)
                // A missing key throws inside save, which ends as failure; menus already saved
                // stay. A menu saved again replaces the earlier copy by itemcd.
                realmManager.saveContentsInfo(appCode, menu.getString("itemcd"), menu.getString("title"), menu.getString("person"))
            }
        }, success, failure)
    }

    // 最後のプロフィールの前文を取得してSharedPreferencesに保存
    fun savePreResult(realmManager: RealmManager, spm: SharedPreferencesManager, appCode: String, itemcd: String, success: () -> Unit, failure: () -> Unit) {
        // The !! throws on the calling thread when there is no profile. SendResultAction checks
        // for that before calling.
        request(Prefix.preResultUrl(appCode, itemcd), realmManager.getLastProfile()!!, { spm.savePreResult(itemcd, it) }, success, failure)
    }

    // プロフィールの鑑定結果を取得してRealmに保存
    fun saveResult(realmManager: RealmManager, contentsInfo: ContentsInfoParams, profileId: Int, success: () -> Unit, failure: () -> Unit) {
        request(Prefix.resultUrl(contentsInfo.appCode, contentsInfo.itemcd), realmManager.getProfile(profileId), {
            realmManager.saveResult(contentsInfo.itemcd, profileId, it)
        }, success, failure)
    }

    /**
     * POSTs the profile's names with BASIC auth off the main thread. On the main thread, save takes
     * the answer, then success runs; any error or non-200 answer runs failure instead.
     */
    private fun request(url: String, profile: ProfileParams?, save: (String) -> Unit, success: () -> Unit, failure: () -> Unit) {
        // The form is built before the thread starts, because Realm objects may be read only on
        // the thread that fetched them. URLEncoder turns a space into "+".
        val form = profile?.let {
            mapOf("lastNameKana" to it.lastNameKana, "firstNameKana" to it.firstNameKana, "gender" to it.gender,
                "targetLastNameKana" to it.targetLastNameKana, "targetFirstNameKana" to it.targetFirstNameKana, "targetGender" to it.targetGender)
                .entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
        }
        thread {
            val answer = runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                val auth = "${Prefix.resultApiAuthId()}:${Prefix.resultApiAuthPassword()}".toByteArray()
                // NO_WRAP stops Base64 from adding a trailing line break, which would corrupt the
                // header.
                connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(auth, Base64.NO_WRAP))
                if (form != null) {
                    // This is the only case where a body is sent. With no form, the request stays
                    // a GET.
                    connection.doOutput = true
                    connection.outputStream.use { it.write(form.toByteArray()) }
                }
                check(connection.responseCode == HttpURLConnection.HTTP_OK)
                connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            }
            // save and the callbacks touch the RealmManager's Realm and the views, which belong to
            // the main thread. A save that throws turns the call into failure even after a 200
            // answer.
            Handler(Looper.getMainLooper()).post {
                if (answer.mapCatching(save).isSuccess) success() else failure()
            }
        }
    }
}
