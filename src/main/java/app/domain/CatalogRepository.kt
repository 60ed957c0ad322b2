/*
 * Fetches categories and videos through ContentApi and maps each emitted payload list to domain
 * models with the shared mapper objects.
 */
package app.domain

import app.api.ContentApi
import app.category.Category
import app.category.Video
import app.mapper.CategoryMapper
import app.mapper.VideoMapper
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Репозиторий каталога с категориями и видео
 */
@Singleton
class CatalogRepository @Inject constructor(
    private val serverApi: ContentApi
) {

    /**
     * Nested categories are converted along with their parents by CategoryMapper, so subscribers
     * receive the whole tree.
     */
    fun getCategories(): Observable<List<Category>> {
        return serverApi.findCategories()
            .map(Function { payloads -> CategoryMapper.map(payloads) })
    }

    fun getVideos(categoryId: String): Observable<List<Video>> {
        return serverApi.findVideos(categoryId)
            .map(Function { payloads -> VideoMapper.map(payloads) })
    }
}
