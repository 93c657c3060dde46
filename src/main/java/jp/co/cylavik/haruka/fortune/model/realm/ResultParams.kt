package jp.co.cylavik.haruka.fortune.model.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 鑑定結果, keyed by itemcd and profile id
 */
open class ResultParams : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var result: String = ""
}
