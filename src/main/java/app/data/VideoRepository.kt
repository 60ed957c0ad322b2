/*
 * Puts a remote catalog source, a download source and a local video cache behind one injectable
 * singleton. Category and video lists come from the remote source, favorites are read and written
 * through the local cache, and downloads run on the IO scheduler.
 */
package app.data

import app.category.Category
import app.category.Video
import app.domain.CatalogRepository
import app.domain.VideoDownloader
import app.storage.VideoCache
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoRepository @Inject constructor(
        private val remoteSource: CatalogRepository,
        private val downloadDataSource: VideoDownloader,
        private val videoLocalDataSource: VideoCache) {

    val categoryVideos: Observable<List<Category>> get() {
        return remoteSource.getCategories()
    }

    val localVideos: Observable<List<Video>> get() {
        return videoLocalDataSource.videos
    }

    /**
     * A null category id is sent as an empty string. Each fetched list is split into single
     * videos, tagged, and gathered back, so toList emits one combined list only after the remote
     * stream completes.
     */
    fun getVideos(category: Category): Observable<List<Video>> {
        // Tags every fetched video with the category it was loaded for
        return remoteSource.getVideos(category.id ?: "")
                .flatMapIterable(IdentityListMapper)
                .map(CategoryAssigner(category))
                .toList()
                .toObservable()
    }

    fun isFavorite(video: Video): Observable<Boolean> {
        return videoLocalDataSource.isSaved(video)
    }

    /**
     * The flag is set on the caller's object as soon as this is called, before the returned
     * Completable is subscribed.
     */
    fun favorite(video: Video): Completable {
        video.isFavorite = true

        return videoLocalDataSource.saveVideo(video)
    }

    fun unfavorite(video: Video): Completable {
        video.isFavorite = false

        return videoLocalDataSource.deleteVideo(video)
    }

    /**
     * subscribeOn moves the download work onto the IO scheduler. The thread the observer receives
     * progress on is left unchanged.
     */
    fun download(url: String, dest: File): Observable<Int> {
        return downloadDataSource.download(url, dest)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Lets flatMapIterable emit each video of a fetched list as its own item.
     */
    private object IdentityListMapper : Function<List<Video>, List<Video>> {

        override fun apply(list: List<Video>): List<Video> {
            return list
        }
    }

    /**
     * Changes the video in place rather than copying it, so every holder of that object sees the
     * category.
     */
    private class CategoryAssigner(private val category: Category) : Function<Video, Video> {

        override fun apply(video: Video): Video {
            video.category = category
            return video
        }
    }
}
