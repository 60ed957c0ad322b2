/*
 * Renders plain String items as title rows in a delegation adapter. Creation and binding go
 * through createViewHolder and bindTitle, and the holder just copies the string into its text
 * view.
 */
package app.category.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseDelegationAdapter
import app.view.inflate
import com.landatro.videotelemensagem.AppResources
import com.landatro.videotelemensagem.R

class TitleAdapter : BaseDelegationAdapter<String>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: String,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Relies on the holder coming from createViewHolder; any other type fails the cast.
        bindTitle(item, holder as TitleViewHolder, payloads)
    }

    protected open fun createViewHolder(parent: ViewGroup) = TitleViewHolder(parent)

    protected open fun bindTitle(
        item: String,
        viewHolder: TitleViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Any String item is taken as a title, so other string data in the same list would render here
     * too.
     */
    override fun isViewForItem(item: Any, items: List<Any>, position: Int) = item is String

    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_category_title)) {

        private val titleView = itemView.findViewById<TextView>(AppResources.Id.txtTitle)

        fun bind(item: String) {
            titleView.text = item
        }
    }
}
