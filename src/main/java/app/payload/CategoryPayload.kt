package app.payload

import cr.c_2

/**
 * Nests recursively: each category may hold its own list of subcategories.
 */
data class CategoryPayload(
    @c_2(a = "u") val id: String?,
    @c_2(a = "t") val title: String?,
    @c_2(a = "i") val icon: String?,
    @c_2(a = "b") val background: String?,
    @c_2(a = "d") val description: String?,
    @c_2(a = "c") val categories: List<CategoryPayload>?
) {
}
