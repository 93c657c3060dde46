// Stand-in for Realm's Android database, whose native library runs on Android only and needs
// Realm's Gradle plugin. It keeps the objects in memory for the life of the process and has only
// the members that the app calls.
package io.realm

import io.realm.annotations.PrimaryKey

class Realm private constructor() {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> = RealmQuery { tables[clazz].orEmpty() as List<E> }

    fun executeTransaction(transaction: Transaction) = transaction.execute(this)

    /**
     * Replaces the stored object whose @PrimaryKey field has the same value, or adds it at the end.
     */
    fun <E : RealmObject> copyToRealmOrUpdate(realmObject: E): E {
        val rows = tables.getOrPut(realmObject.javaClass) { mutableListOf() }
        val key = realmObject.javaClass.declaredFields.first { it.isAnnotationPresent(PrimaryKey::class.java) }
        key.isAccessible = true
        val index = rows.indexOfFirst { key.get(it) == key.get(realmObject) }
        if (index < 0) rows.add(realmObject) else rows[index] = realmObject
        return realmObject
    }

    fun deleteAll() = tables.clear()

    companion object {
        private val tables = HashMap<Class<*>, MutableList<RealmObject>>()
        private val instance = Realm()

        @JvmStatic
        fun getDefaultInstance() = instance
    }
}
