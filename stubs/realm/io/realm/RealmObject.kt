// Stand-in for Realm's base class of stored records (see Realm.kt).
package io.realm

abstract class RealmObject
