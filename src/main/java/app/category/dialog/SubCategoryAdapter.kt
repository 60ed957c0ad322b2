/*
 * Shows a fixed list of categories as single-choice rows, each with a cross-faded center-cropped
 * photo, a name and a radio button. The adapter keeps the chosen row in selectedPosition, which
 * only clicks change. Binding checks the radio by comparing that field with the holder's
 * adapterPosition, and a click rebinds the old and new rows so just one stays checked.
 */
package app.category.dialog

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import app.category.Category
import app.image.UrlBuilder
import app.view.inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.landatro.videotelemensagem.AppResources
import com.landatro.videotelemensagem.R

class SubCategoryAdapter(private val categories: List<Category>) : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {

    /**
     * NO_POSITION means nothing chosen yet; callers can read it but only row clicks set it.
     */
    var selectedPosition = RecyclerView.NO_POSITION
        private set

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        return SubCategoryViewHolder(parent)
    }

    override fun getItemCount() = categories.size

    inner class SubCategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_sub_category)) {

        private var nameText = itemView.findViewById<TextView>(AppResources.Id.txtName)
        private var photoImage = itemView.findViewById<ImageView>(AppResources.Id.imgPhoto)
        private var radioButton = itemView.findViewById<RadioButton>(AppResources.Id.radio)

        fun bind(item: Category) {
            Glide.with(itemView.context)
                .load(UrlBuilder.categoryUrl(item.background))
                .transition(DrawableTransitionOptions().crossFade())
                .apply(RequestOptions.centerCropTransform())
                .into(photoImage)
            nameText.text = item.title
            // Uses the holder's current adapterPosition, so after notifyItemChanged the same
            // comparison unchecks the old row and checks the new one.
            radioButton.isChecked = selectedPosition == adapterPosition

            // Refreshes the previously selected row and the newly selected one
            val listener = View.OnClickListener {
                // On the very first pick there is no earlier row to refresh. Example: with row 2
                // selected, tapping row 5 rebinds row 2 (now unchecked), sets 5 and rebinds row 5
                // (checked).
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    this@SubCategoryAdapter.notifyItemChanged(selectedPosition)
                }
                selectedPosition = adapterPosition
                this@SubCategoryAdapter.notifyItemChanged(selectedPosition)
            }
            itemView.setOnClickListener(listener)
            // Set on both the row and the radio so either tap selects the row.
            radioButton.setOnClickListener(listener)
        }
    }
}
