// Stand-in for Realm's results (see Realm.kt). Like Realm's, they are live: each read runs the
// query again, so they always show the stored data as it is now.
package io.realm

class RealmResults<E> internal constructor(private val query: () -> List<E>) : AbstractList<E>() {
    override val size get() = query().size

    override fun get(index: Int) = query()[index]
}
