/*
 * Declares two Retrofit GET endpoints as Observables: the full category list, and the videos of
 * one category, whose id fills the path.
 */
package app.api

import app.payload.CategoryPayload
import app.payload.VideoPayload
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentApi {

    @GET("v2/categories")
    fun findCategories(): Observable<List<CategoryPayload>>

    @GET("v2/category/{id}")
    fun findVideos(@Path("id") categoryId: String): Observable<List<VideoPayload>>
}
