/*
 * Keeps each menu's pre-result in a private preferences file under "preResult_" plus the itemcd,
 * for example "preResult_free023". A menu never saved reads as "". apply updates memory at once
 * and writes to disk in the background.
 */
package jp.co.cylavik.haruka.fortune.commons

import android.content.Context
import jp.co.cylavik.haruka.fortune.Prefix

/**
 * SharedPreferencesの読み書き: the pre-results by itemcd
 */
class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences(Prefix.projectName, Context.MODE_PRIVATE)

    fun savePreResult(itemcd: String, preResult: String) = preferences.edit().putString("preResult_$itemcd", preResult).apply()

    fun getPreResult(itemcd: String) = preferences.getString("preResult_$itemcd", "")
}
