/*
 * Turns the delegates library's list-and-position callbacks into per-item ones: isForViewType
 * passes the item at the position to isViewForItem, and binding casts that item to T before the
 * subclass sees it.
 */
package app.adapter

import android.support.v7.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

/**
 * Row delegate over a mixed item list; subclasses get the item at the position.
 */
abstract class BaseDelegationAdapter<T> : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = isViewForItem(items[position], items, position)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast is unchecked, so isViewForItem must accept only items of type T.
        onBindViewHolder(items[position] as T, holder, payloads)
    }

    protected abstract fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    protected abstract fun isViewForItem(item: Any, items: List<Any>, position: Int): Boolean
}
