package jp.co.cylavik.haruka.fortune.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 選択中のメニュー: one per app, read by the result screen
 */
open class SelectedDataParams : RealmObject() {
    @PrimaryKey
    var appCode: String = ""
    var itemcd: String = ""
    var beforeViewName: String = ""
    var position: Int = 0
}
