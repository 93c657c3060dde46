package jp.co.cylavik.haruka.fortune.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * メニュー情報. A person of "2" marks a two-person menu.
 */
open class ContentsInfoParams : RealmObject() {
    @PrimaryKey
    var itemcd: String = ""
    var appCode: String = ""
    var title: String = ""
    var person: String = ""
}
