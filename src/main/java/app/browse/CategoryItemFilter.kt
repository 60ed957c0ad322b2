package app.browse

import app.category.Category
import em.h_2

/**
 * Same test as CategoryFilter; it runs before items are cast to Category in search.
 */
internal object CategoryItemFilter : h_2<Any> {

    override fun a(item: Any): Boolean {
        return item is Category
    }
}
