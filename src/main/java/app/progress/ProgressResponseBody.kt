package app.progress

import fn.ad_2
import fn.v_2
import fy.c_2
import fy.e_2
import fy.g_2
import fy.k_2
import fy.r_2
import java.io.IOException

class ProgressResponseBody(private val responseBody: ad_2,
                           private val progressListener: ProgressListener) : ad_2() {
    /**
     * Built once on first use, so repeated c() calls share one wrapper and one running byte count.
     */
    private val bufferedSource: e_2 by lazy {
        val source = responseBody.c()
        val statefulWrappedSource = StatefulWrappedSource(source)
        k_2.a(statefulWrappedSource)
    }

    override fun a(): v_2? {
        return responseBody.a()
    }

    override fun b(): Long {
        return responseBody.b()
    }

    override fun c(): e_2 {
        return this.bufferedSource
    }

    // Counts the bytes read so far and reports them to the listener on every read.
    private inner class StatefulWrappedSource(source: r_2) : g_2(source) {
        private var totalBytesRead: Long = 0

        @Throws(IOException::class)
        override fun a(sink: c_2, byteCount: Long): Long {
            val bytesRead = super.a(sink, byteCount)
            // The -1 end-of-stream result is not added, or the total would drop by one.
            totalBytesRead += if (bytesRead != -1L) bytesRead else 0
            progressListener.onProgress(totalBytesRead, responseBody.b(), bytesRead == -1L)
            return bytesRead
        }
    }
}
