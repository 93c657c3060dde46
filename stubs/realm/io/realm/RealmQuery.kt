// Stand-in for Realm's query (see Realm.kt): conditions on the stored objects of one class.
package io.realm

class RealmQuery<E : RealmObject> internal constructor(private val rows: () -> List<E>) {
    private val conditions = ArrayList<(E) -> Boolean>()

    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> {
        conditions.add { row -> row.javaClass.getDeclaredField(fieldName).also { it.isAccessible = true }.get(row) == value }
        return this
    }

    fun findAll() = RealmResults { rows().filter { row -> conditions.all { it(row) } } }

    fun findFirst(): E? = findAll().firstOrNull()
}
