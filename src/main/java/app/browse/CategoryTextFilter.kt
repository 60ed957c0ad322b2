package app.browse

import app.category.Category
import em.h_2

internal class CategoryTextFilter(term: CharSequence) : h_2<Category> {
    private val term: CharSequence

    init {
        this.term = term
    }

    override fun a(item: Category): Boolean {
        // Matching rules, such as case sensitivity, come from Category.contains.
        return item.contains(term)
    }
}
