/*
 * Flattens a category one level for search, parent first and then its direct children;
 * grandchildren are not emitted.
 */
package app.browse

import app.category.Category
import io.reactivex.Observable
import io.reactivex.functions.Function

// Emits the category itself followed by its subcategories.
internal object CategoryExpander : Function<Category, Observable<Category>> {

    override fun apply(o: Category): Observable<Category> {
        return expandCategory(o)
    }

    private fun expandCategory(category: Category): Observable<Category> {
        // concat keeps this order.
        return Observable.concat(Observable.just(category), Observable.fromIterable(category.categories))
    }
}
