/*
 * Profile entry screen. All four kana fields get the same length cap. The register button saves a
 * new profile only when both of the user's own names are filled; the partner names may stay empty.
 * After saving, the screen closes.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.showAlertDialog
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams

/**
 * プロフィール登録画面: own names required, partner optional
 */
class RegisterActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Order matters here. Indexes 0 and 1 are the user's own names, which must be filled.
        // Indexes 2 and 3 are the optional partner names.
        val names = listOf(R.id.lastNameKana, R.id.firstNameKana, R.id.targetLastNameKana, R.id.targetFirstNameKana).map { findViewById<EditText>(it) }
        // The length filter also cuts text set from code. TopActivityTest sets a nine-character
        // first name and expects eight characters to be kept.
        names.forEach { it.filters = arrayOf(InputFilter.LengthFilter(Prefix.inputEditTextLength)) }

        // 登録ボタン押下
        findViewById<Button>(R.id.registerButton).setOnClickListener {
            if (names[0].text.isEmpty() || names[1].text.isEmpty()) {
                showAlertDialog(this, "自分の名前を入力してください。", "", "OK", EmptyAction)
                return@setOnClickListener
            }
            realmManager.saveProfile(ProfileParams().also {
                it.lastNameKana = names[0].text.toString()
                it.firstNameKana = names[1].text.toString()
                it.gender = findViewById<Spinner>(R.id.gender).selectedItem.toString()
                it.targetLastNameKana = names[2].text.toString()
                it.targetFirstNameKana = names[3].text.toString()
                it.targetGender = findViewById<Spinner>(R.id.targetGender).selectedItem.toString()
            })
            // RealmManager.saveProfile assigns the id. TopActivity rereads the profiles in
            // onResume, so it sees the new profile when this screen closes.
            finish()
        }
    }
}
