/*
 * Same type check as CategoryFilter; search uses it ahead of the cast to Category.
 */
package app.browse

import app.category.Category
import io.reactivex.functions.Predicate

internal object CategoryItemFilter : Predicate<Any> {

    override fun test(item: Any): Boolean {
        return item is Category
    }
}
