/*
 * Drives VideoPagerActivity with categories served by the local content server. It covers the
 * loading dialog, three tabs split by the videos' isMan flag, the search filter, opening a detail
 * screen and a failed load. Rows are read back as title|duration|voice|color strings after running
 * the looper and laying the window out. tabFilters checks VideoPagerAdapter's split on its own,
 * without the server.
 */
package com.landatro.videotelemensagem

import android.app.ProgressDialog
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import app.category.Category
import app.category.Video
import com.landatro.videotelemensagem.feature.videos.detail.ui.VideoDetailActivity
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerActivity
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        // Starts the shared server before any activity is built.
        LocalServer.port
    }

    private fun start(id: String) = Robolectric.buildActivity(VideoPagerActivity::class.java,
            VideoPagerActivity.createIntent(app, Category(id, "Amor", "", null, null, arrayListOf()))).setup().get()

    /**
     * Pages carry the tag android:switcher:<pager id>:<position>, as FragmentPagerAdapter names
     * them; the result is null until the pager has created that page.
     */
    private fun page(a: VideoPagerActivity, tab: Int) = a.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$tab")

    private fun list(a: VideoPagerActivity, tab: Int): RecyclerView {
        // Advances the main looper's clock by a second, so delayed posts run before the rows are
        // laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layOut(a.window.decorView)
        return page(a, tab)!!.view as RecyclerView
    }

    private fun rows(a: VideoPagerActivity, tab: Int) = list(a, tab).let { rv ->
        (0 until rv.childCount).map { i ->
            val t = { id: Int -> rv.getChildAt(i).findViewById<TextView>(id) }
            listOf(t(R.id.txtTitle).text, t(R.id.txtDuration).text, t(R.id.txtSex).text, t(R.id.txtSex).currentTextColor).joinToString("|")
        }
    }

    /**
     * Colors are resolved to ints so they compare with currentTextColor.
     */
    private fun row(title: String, duration: String, voice: Int, color: Int) =
            "$title|$duration|${app.getString(voice)}|${ContextCompat.getColor(app, color)}"

    /** A category's videos load behind a progress dialog into three tabs, filter by search and open the detail. */
    @Test
    fun videoLists() {
        val a = start("amor")
        // Loading starts during setup, so the test waits for the dialog before reading its
        // message.
        waitUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals(app.getString(R.string.loading), shadowOf(dialog).message)
        waitUntil { !dialog.isShowing && page(a, 2) != null }
        val man = row("Te amo", "0:30", R.string.audio_man, R.color.blue)
        val woman = row("Saudade de você", "0:45", R.string.audio_woman, R.color.pink)
        val none = row("Meu amor", "1:05", R.string.audio_no, R.color.green)
        // These rows come from the server's amor data, in its order.
        assertEquals(listOf(man, woman, none), rows(a, 0))
        assertEquals(listOf(man, none), rows(a, 1))
        assertEquals(listOf(woman, none), rows(a, 2))

        a.findViewById<EditText>(R.id.searchEdit).setText("AMO")
        // The search ignores case: AMO matches Te amo and Meu amor but not Saudade de você, so tab
        // 2 keeps only Meu amor. rows() runs the looper on each poll, which lets the filter apply.
        waitUntil { rows(a, 0) == listOf(man, none) && rows(a, 1) == listOf(man, none) && rows(a, 2) == listOf(none) }

        // Tab 1 now holds man and none, so child 1 is Meu amor, which the detail intent must
        // carry.
        list(a, 1).getChildAt(1).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, next.component!!.className)
        val video = next.getSerializableExtra("video") as Video
        assertEquals("Meu amor" to "amor", video.title to video.category!!.id)
    }

    /** A category the server lacks ends in the retry toast and closes the screen. */
    @Test
    fun failedLoad() {
        val a = start("nada")
        waitUntil(20000) { a.isFinishing }
        assertEquals(app.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast())
    }

    /** Tab 0 keeps every video; tab 1 the man's and unflagged ones; tab 2 the woman's and unflagged ones. */
    @Test
    fun tabFilters() {
        // A bare activity only lends its FragmentManager to the adapter.
        val fm = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
        // isMan is true, false and null; id and title are the flag as text.
        val videos = listOf(true, false, null).map { Video("$it", "$it", null, "", false, it) }
        val adapter = VideoPagerAdapter(fm, videos)
        // Reads each tab fragment's videos argument and maps it to isMan.
        val tab = { i: Int -> (adapter.getItem(i)!!.arguments!!.getSerializable("videos") as List<*>).map { (it as Video).isMan } }
        assertEquals(listOf(true, false, null), tab(0))
        assertEquals(listOf(true, null), tab(1))
        assertEquals(listOf(false, null), tab(2))
        assertEquals(3, adapter.count)
        // Past the last tab, getItem gives null.
        assertFalse(adapter.getItem(3) != null)
    }
}
