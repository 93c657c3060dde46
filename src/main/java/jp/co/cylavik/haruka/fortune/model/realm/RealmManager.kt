/*
 * Reads and writes the app's Realm records: profiles, menu info, results and the selected menu.
 * Each instance holds the default Realm opened on the thread that created it, so its methods must
 * be called on that thread. Every write goes through save, one transaction each.
 */
package jp.co.cylavik.haruka.fortune.model.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * Realmの読み書き
 */
class RealmManager {
    private val realm = Realm.getDefaultInstance()

    fun getProfiles(): RealmResults<ProfileParams> = realm.where(ProfileParams::class.java).findAll()

    fun getLastProfile(): ProfileParams? = getProfiles().lastOrNull()

    fun getProfile(id: Int) = realm.where(ProfileParams::class.java).equalTo("id", id).findFirst()!!

    /**
     * The new id is the last profile's id plus one, or 1 when there is no profile. With ids 1 and
     * 2 stored, the new profile gets 3.
     */
    fun saveProfile(profile: ProfileParams) = save(profile.apply { id = (getLastProfile()?.id ?: 0) + 1 })

    fun getContentsInfo(appCode: String, itemcd: String) =
        realm.where(ContentsInfoParams::class.java).equalTo("appCode", appCode).equalTo("itemcd", itemcd).findFirst()!!

    fun saveContentsInfo(appCode: String, itemcd: String, title: String, person: String) = save(ContentsInfoParams().also {
        it.appCode = appCode
        it.itemcd = itemcd
        it.title = title
        it.person = person
    })

    /**
     * Results are keyed "itemcd:profileId", for example "free023:1". This returns null when
     * nothing was saved for that pair.
     */
    fun getResult(itemcd: String, profileId: Int) = realm.where(ResultParams::class.java).equalTo("id", "$itemcd:$profileId").findFirst()

    fun saveResult(itemcd: String, profileId: Int, result: String) = save(ResultParams().also {
        it.id = "$itemcd:$profileId"
        it.result = result
    })

    fun getSelectedData(appCode: String) = realm.where(SelectedDataParams::class.java).equalTo("appCode", appCode).findFirst()!!

    fun saveSelectedData(appCode: String, itemcd: String, beforeViewName: String, position: Int) = save(SelectedDataParams().also {
        it.appCode = appCode
        it.itemcd = itemcd
        it.beforeViewName = beforeViewName
        it.position = position
    })

    /**
     * copyToRealmOrUpdate replaces any record with the same primary key instead of adding a second
     * one. executeTransaction commits before returning.
     */
    private fun save(realmObject: RealmObject) = realm.executeTransaction { it.copyToRealmOrUpdate(realmObject) }
}
