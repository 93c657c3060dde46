/*
 * A do-nothing callback, used where an alert's OK button needs no further action.
 */
package jp.co.cylavik.haruka.fortune.activity

internal object EmptyAction: () -> Unit {
    override fun invoke() {
    }
}
