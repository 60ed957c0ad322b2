/*
 * Holds a serializable category node that can nest child categories. Equality covers every field,
 * and search matches query words against its description.
 */
package app.category

import java.io.Serializable

class Category(
        val id: String?,
        val title: String,
        private val description: String,
        var icon: String?,
        var background: String?,
        val categories: ArrayList<Category>
) : Serializable {

    /**
     * Decided only by the id, so a category with a null id is never favorites.
     */
    val isFavorites: Boolean
        get() = id == "favorites"

    // True when every space-separated word of the query occurs in the description
    fun matches(query: CharSequence): Boolean {
        // For "a b " the split gives ["a", "b", ""] and dropLastWhile removes the trailing empty
        // strings. An empty query therefore yields no words, and fold returns true.
        val words = query.toString().toLowerCase().split(" ").dropLastWhile { it.isEmpty() }
        return words.fold(true){ acc, s: String -> acc && description.contains(s) }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Category) return false

        return id == o.id &&
                title == o.title &&
                description == o.description &&
                icon == o.icon &&
                background == o.background &&
                categories == o.categories
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, in step with equals treating two null ids as equal. Child lists
        // are compared and hashed element by element.
        var result = id?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category(id=$id, title=$title, description=$description, icon=$icon, background=$background, categories=$categories)"
    }
}
