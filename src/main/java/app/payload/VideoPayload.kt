/*
 * Gson-mapped video record with one-letter JSON keys; every field is nullable, so absent keys
 * arrive as null.
 */
package app.payload

import com.google.gson.annotations.SerializedName

data class VideoPayload(@SerializedName("i") val id: String?,
                        @SerializedName("t") val title: String?,
                        @SerializedName("d") val duration: String?,
                        @SerializedName("m") val isMan: Boolean?) {
}
