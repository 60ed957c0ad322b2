package app.browse

import app.category.Category
import io.reactivex.functions.Predicate

internal class CategoryTextFilter(term: CharSequence) : Predicate<Category> {
    private val term: CharSequence

    init {
        this.term = term
    }

    override fun test(item: Category): Boolean {
        // Matching rules, such as case sensitivity, come from Category.matches.
        return item.matches(term)
    }
}
