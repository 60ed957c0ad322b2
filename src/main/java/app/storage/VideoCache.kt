/*
 * Keeps saved videos in a HashMap keyed by id. The map is read once from the Paper book entry
 * "videos" and rewritten there in full after each add or remove. Every public operation is a
 * fromCallable source, so the work runs on subscription, on whatever thread subscribes.
 */
package app.storage

import android.content.Context
import app.category.Video
import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoCache @Inject constructor(context: Context) {

    /**
     * Paper is initialised only when the book is first touched, inside the first subscribed
     * operation.
     */
    private val book: Book by lazy {
        Paper.init(context)
        Paper.book()
    }

    private val videoMap: HashMap<String, Video> by lazy {
        book.read("videos", HashMap<String, Video>())
    }

    val videos: Observable<List<Video>>
        get() = Observable.fromCallable(Callable {
            val list = mutableListOf<Video>()
            // Copied so that subscribers get a snapshot rather than the live map values.
            list.addAll(videoMap.values)
            list
        })

    fun isSaved(video: Video): Observable<Boolean> {
        return Observable.fromCallable(Callable { videoMap.containsKey(getVideoId(video)) })
    }

    fun saveVideo(video: Video): Completable {
        return Completable.fromCallable(Callable { add(video) })
    }

    fun deleteVideo(video: Video): Completable {
        return Completable.fromCallable(Callable { remove(video) })
    }

    private fun getVideoId(video: Video) = video.id

    private fun add(video: Video): Boolean {
        val key = getVideoId(video)
        // Saving an id that is already present replaces the stored video.
        videoMap[key] = video
        book.write("videos", videoMap)
        return true
    }

    private fun remove(video: Video): Boolean {
        val key = getVideoId(video)
        videoMap.remove(key)
        book.write("videos", videoMap)
        return true
    }
}
