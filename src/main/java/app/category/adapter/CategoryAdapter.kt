/*
 * Renders Category items as rows with a center-cropped background image, an optional icon and a
 * title, and sends row taps to the CategoryClickListener given to the constructor.
 * onCreateViewHolder and onBindViewHolder pass through the createViewHolder and bindCategory
 * hooks, which build and fill a CategoryViewHolder.
 */
package app.category.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.BaseDelegationAdapter
import app.category.Category
import app.image.UrlBuilder
import app.view.inflate
import app.view.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.landatro.videotelemensagem.AppResources
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.feature.category.ui.CategoryClickListener

class CategoryAdapter(private val listener: CategoryClickListener) : BaseDelegationAdapter<Category>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: Category,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast only holds for holders made by createViewHolder; any other holder type here
        // throws a ClassCastException.
        bindCategory(item, holder as CategoryViewHolder, payloads)
    }

    protected open fun bindCategory(
        item: Category,
        viewHolder: CategoryViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Claims an item only when it is a Category, whatever the surrounding list or position.
     */
    override fun isViewForItem(item: Any, items: List<Any>, position: Int) = item is Category

    protected open fun createViewHolder(parent: ViewGroup) = CategoryViewHolder(parent)

    /**
     * Inner so bind can reach the adapter's listener.
     */
    inner class CategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_category)) {

        private val backgroundImage = itemView.findViewById<ImageView>(AppResources.Id.imgBackground)
        private val iconImage = itemView.findViewById<ImageView>(AppResources.Id.icon)
        private val nameText = itemView.findViewById<TextView>(AppResources.Id.txtName)

        fun bind(item: Category) {
            val context = itemView.context

            Glide.with(context)
                .load(UrlBuilder.categoryUrl(item.background))
                .apply(RequestOptions.centerCropTransform())
                .into(backgroundImage)

            // The icon view's visibility follows whether the icon value is null or empty, so
            // category rows without an icon drop it.
            iconImage.setVisible(!item.icon.isNullOrEmpty())
            Glide.with(context)
                .load(UrlBuilder.iconUrl(item.icon))
                .apply(RequestOptions.centerCropTransform())
                .into(iconImage)

            nameText.text = item.title

            // Replaced on every bind, so a recycled row always reports the item it currently
            // shows.
            itemView.setOnClickListener { listener.onCategoryClick(item) }
        }
    }
}
