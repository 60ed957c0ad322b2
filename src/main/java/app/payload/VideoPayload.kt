package app.payload

import cr.c_2

/**
 * Every field is nullable, so readers must handle any missing value.
 */
data class VideoPayload(@c_2(a = "i") val id: String?,
                        @c_2(a = "t") val title: String?,
                        @c_2(a = "d") val duration: String?,
                        @c_2(a = "m") val isMan: Boolean?) {
}
