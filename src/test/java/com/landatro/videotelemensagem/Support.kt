/*
 * Shared Robolectric test helpers. LocalServer starts the content server on first access and puts
 * its base URL in the content.baseUrl property, so tests touch LocalServer.port before building an
 * activity. waitUntil then drives the main looper until background results show.
 */
package com.landatro.videotelemensagem

import android.os.Looper
import android.view.View
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import contentserver.ContentServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The local content server from stubs/, started once per test run, and the app pointed at it. */
object LocalServer {
    private val dataDir = File(System.getProperty("content.dataDir", "stubs/data"))
    private var server: ContentServer = ContentServer.start(0, dataDir)
    /**
     * Read from the base URL: one ending in :54321/ gives 54321/ after the last colon, then 54321
     * once the slash is trimmed.
     */
    val port: Int = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()

    init {
        System.setProperty("content.baseUrl", server.baseUrl())
    }

    fun stop() = server.stop()

    fun restart() {
        // Reuses the first port, so port and content.baseUrl stay valid.
        server = ContentServer.start(port, dataDir)
    }
}

/** Starts the category screen against the local server. */
fun startCategories(): CategoryActivity {
    // Only reads the property, to force LocalServer's init before the activity is built.
    LocalServer.port
    return Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
}

/** Measures and lays out a screen at 720x1280, so lists have their rows. */
fun layOut(v: View) {
    v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
    v.layout(0, 0, 720, 1280)
}

/** Runs the main looper and waits for background work until the condition holds. */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // Checked before the deadline, so a late result still passes.
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
