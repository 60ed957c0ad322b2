/*
 * Callbacks the presenter drives; showCategories receives the title first, followed by Category
 * entries.
 */
package app.browse

import app.category.Video
import ui.loading.LoadingView
import ui.network.NetworkErrorView

interface CategoryView : LoadingView, NetworkErrorView {

    fun showCategories(categories: List<Any>)

    fun showFavorites(favorites: List<Video>)

    fun showError(error: Throwable)

    val title: String

}
