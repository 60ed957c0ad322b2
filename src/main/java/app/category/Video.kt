/*
 * Holds a serializable video entry with an optional parent category and a favorite flag. It is
 * compared by value across all fields and searched by a substring of its title.
 */
package app.category

import java.io.Serializable

class Video(
        val id: String,
        val title: String,
        var category: Category?,
        val duration: String,
        var isFavorite: Boolean,
        val isMan: Boolean?
) : Serializable {

    fun matchesTitle(query: CharSequence): Boolean {
        // Case-insensitive substring test, so an empty query matches every title.
        return title.toLowerCase().contains(query.toString().toLowerCase())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Video) return false
        // Category is compared with Category.equals, so videos in structurally equal categories
        // are equal. Because isFavorite is mutable, changing it also changes equality and the
        // hash.
        return id == o.id &&
                title == o.title &&
                category == o.category &&
                duration == o.duration &&
                isFavorite == o.isFavorite &&
                isMan == o.isMan
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (isMan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Video(id=$id, title=$title, category=$category, duration=$duration, isFavorite=$isFavorite, isMan=$isMan)"
    }

}
