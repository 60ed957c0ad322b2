package app.browse

import app.category.Category
import eh.i_2
import em.f_2

// Emits the category itself followed by its subcategories.
internal object CategoryExpander : f_2<Category, i_2<Category>> {

    override fun a(o: Category): i_2<Category> {
        return expandCategory(o)
    }

    private fun expandCategory(category: Category): i_2<Category> {
        // Only one level deep: grandchildren are not included, and the parent always comes first.
        return i_2.a(i_2.b(category), i_2.a(category.categories))
    }
}
