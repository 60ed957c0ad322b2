/*
 * Passes only items that are Category instances and drops every other element.
 */
package app.browse

import app.category.Category
import io.reactivex.functions.Predicate

internal object CategoryFilter : Predicate<Any> {

    override fun test(item: Any): Boolean {
        return item is Category
    }
}
