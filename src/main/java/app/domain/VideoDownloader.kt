/*
 * Downloads a URL to a file and emits integer percent progress. Each subscription builds its own
 * OkHttpClient. Its interceptor wraps the response body in ProgressResponseBody, with a listener
 * that turns byte counts into percentages. The request runs synchronously on the subscribing
 * thread, VideoFileManager copies the body to dest, and disposing the subscription cancels the
 * call.
 */
package app.domain

import app.image.VideoFileManager
import app.progress.ProgressListener
import app.progress.ProgressResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import javax.inject.Inject

class VideoDownloader @Inject constructor() {

    fun download(url: String, dest: File): Observable<Int> {
        val request = Request.Builder()
            .url(url)
            .build()
        return Observable.create(ObservableOnSubscribe<Int> { emitter ->
            val progressListener = object : ProgressListener {
                override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                    // Progress that arrives after disposal is dropped instead of emitted.
                    if (!emitter.isDisposed) {
                        // Multiplying before dividing keeps integer precision: 2,500 of 10,000
                        // bytes gives 250,000 / 10,000 = 25, and an unknown length (zero or less)
                        // reports 0.
                        val progress = if (contentLength > 0) ((100 * bytesRead) / contentLength).toInt() else 0
                        emitter.onNext(progress)
                        if (done) {
                            // The subscribe block never calls onComplete itself, so completion
                            // comes only from this done flag.
                            emitter.onComplete()
                        }
                    }
                }
            }

            // Wraps the response body so that read progress is reported to the emitter
            val interceptor = object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalResponse = chain.proceed(chain.request())
                    return originalResponse.newBuilder()
                        .body(ProgressResponseBody(originalResponse.body()!!, progressListener))
                        .build()
                }
            }
            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()

            val call: Call = client.newCall(request)
            // Set before execute so that a dispose during the blocking call cancels the request.
            emitter.setCancellable(Cancellable {
                call.cancel()
            })
            // Blocks the subscribing thread; an error status fails the download, and with a null
            // body nothing is copied.
            val response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                // Thrown inside Observable.create, this reaches subscribers as onError.
                throw IOException("HTTP ${response.code()} for $url")
            }
            val body: ResponseBody? = response.body()
            val inputStream = body?.byteStream()
            inputStream?.let {
                VideoFileManager.copyStream(it, dest)
            }
        })
    }
}
