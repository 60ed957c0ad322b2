/*
 * Feeds DiffUtil from two fixed lists. Items count as the same when their hash codes match, and
 * two nulls also match. Their contents match only when the items are equal by equals.
 */
package app.image

import android.support.v7.util.DiffUtil

class DiffCallback<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition]?.hashCode() == newList[newPosition]?.hashCode()
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val newItem = newList[newPosition]
        val oldItem = oldList[oldPosition]
        return newItem == oldItem
    }

}
