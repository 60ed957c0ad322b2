/*
 * Converts category payloads into Category models, recursing into nested categories and turning
 * null titles and descriptions into empty strings.
 */
package app.mapper

import app.category.Category
import app.payload.CategoryPayload

object CategoryMapper {

    fun toCategory(payload: CategoryPayload): Category {
        return Category(
            id = payload.id,
            title = payload.title ?: "",
            description = payload.description ?: "",
            icon = payload.icon,
            background = payload.background,
            categories = map(payload.categories).onEach {
                //Замена на дефолтные значения
                it.icon = it.icon ?: payload.icon
                // Only direct children are patched, from this payload's own icon and background,
                // so a grandchild falls back only to its parent's payload values.
                it.background = it.background ?: payload.background
            }
        )
    }

    fun map(payloads: List<CategoryPayload>?): ArrayList<Category> {
        val categories: ArrayList<Category> = arrayListOf()
        payloads?.forEach {
            categories.add(toCategory(it))
        }
        return categories
    }

}
