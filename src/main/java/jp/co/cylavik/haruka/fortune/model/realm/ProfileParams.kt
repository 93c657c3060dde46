/*
 * Realm record of one registered profile: own and partner kana names and genders, each defaulting
 * to "". Its id is set by RealmManager.saveProfile.
 */
package jp.co.cylavik.haruka.fortune.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 登録プロフィール: the six fields of Prefix.useProfiles
 */
open class ProfileParams : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var lastNameKana: String = ""
    var firstNameKana: String = ""
    var gender: String = ""
    var targetLastNameKana: String = ""
    var targetFirstNameKana: String = ""
    var targetGender: String = ""
}
