package app.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

class ProgressResponseBody(private val responseBody: ResponseBody,
                           private val progressListener: ProgressListener) : ResponseBody() {
    /**
     * Built once on first use, so repeated source() calls share one wrapper and one running byte count.
     */
    private val bufferedSource: BufferedSource by lazy {
        val source = responseBody.source()
        val statefulWrappedSource = StatefulWrappedSource(source)
        Okio.buffer(statefulWrappedSource)
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        return this.bufferedSource
    }

    // Counts the bytes read so far and reports them to the listener on every read.
    private inner class StatefulWrappedSource(source: Source) : ForwardingSource(source) {
        private var totalBytesRead: Long = 0

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // The -1 end-of-stream result is not added, or the total would drop by one.
            totalBytesRead += if (bytesRead != -1L) bytesRead else 0
            progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
            return bytesRead
        }
    }
}
