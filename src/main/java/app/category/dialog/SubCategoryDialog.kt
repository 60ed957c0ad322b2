/*
 * Shows a non-cancelable dialog for picking one subcategory of a Category. newInstance stores the
 * title and subcategory list in the arguments. onCreateDialog reads them back, builds the
 * SubCategoryAdapter, and then builds the content view, which needs both items and the adapter.
 * Confirming reads the adapter's selectedPosition and hands that category to listener.
 */
package app.category.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.category.Category
import app.image.AppUtils
import app.view.dpToPx
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.feature.category.ui.CategoryClickListener
import java.io.Serializable

class SubCategoryDialog : DialogFragment() {

    companion object {
        private val titleKey = "title"
        private val categoriesKey = "categories"

        fun newInstance(item: Category): SubCategoryDialog {
            val result = SubCategoryDialog()
            val bundle = Bundle()
            bundle.putString(titleKey, item.title)
            // The categories list must be Serializable here and an ArrayList when read back, or
            // one of the casts throws.
            bundle.putSerializable(categoriesKey, item.categories as Serializable)
            result.arguments = bundle
            return result
        }
    }

    /**
     * Not kept in the arguments; the caller assigns it, and if it is null at confirm time an error
     * warning is shown instead.
     */
    var listener: CategoryClickListener? = null

    private lateinit var items: ArrayList<Category>
    private var adapter: SubCategoryAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments!!.getString(titleKey)
        @Suppress("UNCHECKED_CAST")
        items = arguments!!.getSerializable(categoriesKey) as ArrayList<Category>

        adapter = SubCategoryAdapter(items)

        val result = AlertDialog.Builder(context!!)
            .setView(createContentView())
            .setTitle(title)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The buttons only exist once the dialog is shown. Replacing the OK handler here keeps the
        // dialog open when nothing is picked.
        result.setOnShowListener {
            result.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val selected = adapter!!.selectedPosition
                // No row chosen: a warning appears and the dialog stays up.
                if (selected == RecyclerView.NO_POSITION) {
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.select_subcategory)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                } else {
                    if (listener == null) {
                        context?.let {
                            AlertDialog.Builder(it)
                                .setTitle(R.string.warning)
                                .setMessage(R.string.error_try_again)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    } else {
                        listener?.onCategoryClick(items[selected])
                    }
                    // Dismisses after a selection whether or not a listener received it.
                    result.dismiss()
                }
            }
        }
        return result
    }

    /**
     * Sizes the list to fit on screen with 300dp kept free. Example: if dpToPx gives 150, 900 and
     * 90 for 50, 300 and 30dp on a 1920px screen, maxHeight is 1020. That fits 6 rows by integer
     * division, so 10 items give 6*150+90 = 990px, and 3 items give 540px.
     */
    private fun calculateHeight(): Int {
        // Returns 0 when context is null.
        return context?.let {
            val screenHeight = AppUtils.getDisplayMetrics(it).heightPixels
            val categoryHeight = it.dpToPx(50f)
            val maxHeight = screenHeight - it.dpToPx(300f)
            val maxPossibleItems = maxHeight / categoryHeight
            val finalListItemCount = minOf(items.size, maxPossibleItems)
            finalListItemCount * categoryHeight + it.dpToPx(30f)
        } ?: 0
    }

    private fun createContentView(): View {
        val result = LayoutInflater.from(context)
            .inflate(R.layout.dialog_sub_categories, null) as ViewGroup
        val recycleView = result.findViewById<RecyclerView>(R.id.recycleView)
        // Fixed height set before layout, so the list scrolls inside it rather than growing the
        // dialog.
        recycleView.layoutParams.height = calculateHeight()
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        recycleView.setHasFixedSize(true)
        recycleView.adapter = adapter
        return result
    }
}
