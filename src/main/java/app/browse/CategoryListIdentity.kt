/*
 * Returns the list unchanged, so flatMapIterable can emit each category of a fetched list as its
 * own item.
 */
package app.browse

import app.category.Category
import io.reactivex.functions.Function

internal object CategoryListIdentity : Function<List<Category>, List<Category>> {

    override fun apply(`object`: List<Category>): List<Category> {
        return mapIdentity(`object`)
    }

    private fun mapIdentity(array: List<Category>): List<Category> {
        return array
    }
}
