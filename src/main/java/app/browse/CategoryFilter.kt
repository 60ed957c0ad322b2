package app.browse

import app.category.Category
import em.h_2

/**
 * Keeps only Category items, so header strings and other entries are dropped.
 */
internal object CategoryFilter : h_2<Any> {

    override fun a(item: Any): Boolean {
        return item is Category
    }
}
