/*
 * Receives cumulative bytes read, the expected total length and an end-of-stream flag.
 */
package app.progress

interface ProgressListener {

    fun onProgress(totalBytesRead: Long, contentLength: Long, done: Boolean)

}
