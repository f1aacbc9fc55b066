/*
 * Single-method interface for handing a value of type T back to a caller.
 */
package cc.lanrara.core.kt.util

interface Callback<T> {
    fun callback(value: T)
}
