/*
 * Drives VideoDetailActivity against the local content server and the stub ExoPlayer, which
 * reports ready only when the video URL answers 2xx. It checks the layout before playback and in
 * fullscreen, favourites stored through VideoCache, both share paths, and clearCache around a URI
 * grant. LocalServer lives for the whole run, so a test that stops it must restart it.
 */
package com.landatro.videotelemensagem

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import app.category.Category
import app.category.Video
import app.image.VideoFileManager
import app.storage.VideoCache
import com.landatro.videotelemensagem.feature.videos.detail.ui.VideoDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so LocalServer is read only when needed; the path is the default video's category
     * id and video id.
     */
    private val url get() = "http://127.0.0.1:${LocalServer.port}/videos/amor/101.mp4"

    /** FileProvider caches the first test's data dir; Robolectric gives each test its own. */
    @Before
    fun setUp() {
        LocalServer.port
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun video(id: String = "101") = Video(id, "Te amo", Category("amor", "Amor", "", null, null, arrayListOf()), "0:30", false, true)

    private fun build(video: Video = video()) =
            Robolectric.buildActivity(VideoDetailActivity::class.java, VideoDetailActivity.createIntent(app, video))

    private fun start(video: Video = video()) = build(video).setup().get()

    /**
     * Looks only at the latest toast, so text already shown by an earlier step passes at once.
     */
    private fun toast(id: Int) = waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(id) }

    private fun ready(a: VideoDetailActivity) = waitUntil { a.findViewById<View>(R.id.layoutControl).visibility == View.VISIBLE }

    /** Thumbnail and title until the player is ready, then controls; fullscreen and back; volume hint; missing video. */
    @Test
    fun play() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The test expects this low music volume to bring the audio_volume hint once the screen
        // resumes.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        // Stops before postCreate and resume, to check the screen before the player starts.
        val c = build().create().start()
        val a = c.get()
        val view = { id: Int -> a.findViewById<View>(id) }
        assertEquals("Amor", a.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(View.VISIBLE, view(R.id.imgThumb).visibility)
        assertEquals(View.GONE, view(R.id.layoutControl).visibility)
        c.postCreate(null).resume().visible()
        toast(R.string.audio_volume)
        ready(a)
        assertEquals(View.GONE, view(R.id.imgThumb).visibility)
        assertEquals(View.GONE, view(R.id.loadingVideo).visibility)

        val player = view(R.id.playerView)
        // Fullscreen moves this same PlayerView into a dialog and out of the activity.
        view(R.id.btnFullscreen).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertSame(player, dialog.findViewById<View>(R.id.playerView))
        assertEquals(null, view(R.id.playerView))
        // The button lives inside the player view, so in fullscreen it is reached through player.
        player.findViewById<View>(R.id.btnFullscreen).performClick()
        assertFalse(dialog.isShowing)
        assertSame(view(R.id.videoContainer), player.parent)

        // Id 999 has no file on the server, so the player fails and the screen should finish with
        // the error toast.
        val missing = start(video("999"))
        waitUntil { missing.isFinishing }
        toast(R.string.error)
    }

    /** The favourite item saves and removes the video, with toasts and menu changes, kept across activities. */
    @Test
    fun favourite() {
        val first = start()
        val item = { a: VideoDetailActivity -> a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_favorite) }
        // A fresh VideoCache reads storage, not the menu.
        val saved = { VideoCache(app).isSaved(video()).blockingFirst() }
        // The menu is inflated after setup, so the item can be null at first.
        waitUntil { item(first) != null }
        shadowOf(first).clickMenuItem(R.id.action_favorite)
        toast(R.string.favorite_success)
        waitUntil { item(first).title == app.getString(R.string.unfavorite) }
        // Drawables from one resource share a ConstantState, while getDrawable returns new
        // objects.
        assertSame(ContextCompat.getDrawable(app, R.drawable.ic_favorited)!!.constantState, item(first).icon.constantState)
        assertTrue(saved())

        val again = start()
        waitUntil { item(again)?.title == app.getString(R.string.unfavorite) }
        shadowOf(again).clickMenuItem(R.id.action_favorite)
        toast(R.string.unfavorite_success)
        waitUntil { item(again).title == app.getString(R.string.favorite) }
        assertFalse(saved())
    }

    private fun share(a: VideoDetailActivity, which: Int) {
        shadowOf(a).clickMenuItem(R.id.action_share)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Choice 0 sends the link; choice 1 downloads and sends the file.
        assertEquals(2, list.adapter.count)
        list.performItemClick(list.adapter.getView(which, null, list), which, which.toLong())
    }

    private fun sent(a: VideoDetailActivity): Intent {
        // peek leaves the intent queued; nextStartedActivity removes it, so the next call sees
        // only the next share.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { assertEquals(Intent.ACTION_SEND, it.action) }
    }

    /** The link choice sends the URL; the video choice downloads behind a progress dialog and sends the file, or toasts when the server answers 404 or is down. */
    @Test
    fun share() {
        val a = start()
        share(a, 0)
        assertEquals(url, sent(a).getStringExtra(Intent.EXTRA_TEXT))

        share(a, 1)
        // Read before sent() runs the looper, so this is the dialog the click opened.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)
        val uri = sent(a).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.example.videotelemensagem.provider/videos/telemensagem.mp4", uri.toString())
        assertFalse(progress.isShowing)
        // The download must match the server's file byte for byte, under the same data dir
        // LocalServer uses.
        assertArrayEquals(File(System.getProperty("content.dataDir", "stubs/data"), "videos/amor/101.mp4").readBytes(), VideoFileManager.getVideoFile(app).readBytes())

        val missing = start(video("999"))
        // The failing player's error toast comes first, as in play.
        toast(R.string.error)
        share(missing, 1)
        toast(R.string.error_try_again)

        // LocalServer is shared by every later test, hence the restart in finally even if an
        // assertion fails.
        LocalServer.stop()
        try {
            share(a, 1)
            toast(R.string.error_try_again)
        } finally {
            LocalServer.restart()
        }
    }

    /** A granted URI keeps the cached videos through clearCache; once revoked, clearCache deletes the folder. */
    @Test
    fun clearCacheWhileGranted() {
        val file = VideoFileManager.getVideoFile(app).apply { writeText("v") }
        // Called for its effect: the file becomes granted, so clearCache must keep it.
        VideoFileManager.getUri(app, file)
        VideoFileManager.clearCache(app)
        assertTrue(file.exists())
        VideoFileManager.setUriGranted(false)
        VideoFileManager.clearCache(app)
        // Once the grant is cleared, the whole folder goes.
        assertFalse(file.parentFile!!.exists())
    }
}
