package app.browse

import app.category.Category
import em.f_2

/**
 * Returns the same list instance unchanged, with no copy or filtering.
 */
internal object CategoryListIdentity : f_2<List<Category>, List<Category>> {

    override fun a(`object`: List<Category>): List<Category> {
        return mapIdentity(`object`)
    }

    private fun mapIdentity(array: List<Category>): List<Category> {
        return array
    }
}
