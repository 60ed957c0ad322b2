/*
 * Tests the category screen's states: the splash hand-off, loading then the list, a refused
 * connection with retry, other errors as a toast, search filtering and the back order. rows()
 * flattens each visible row's texts into one string so lists compare to plain titles, and
 * animate() runs pending looper work and a draw so view animations finish. Tests that stop the
 * local content server restart it in finally, so later tests still find it running.
 */
package com.landatro.videotelemensagem

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import com.landatro.videotelemensagem.feature.splash.SplashActivity
import contentserver.ContentServer
import kotlinx.android.synthetic.main.activity_category.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest {
    /**
     * The header title comes first as its own row, then the top-level rows in list order.
     */
    private val top = listOf("Categorias", "Minhas favoritas", "Amor", "Aniversário", "Bom dia")

    private fun rows(a: CategoryActivity): List<String> {
        layOut(a.window.decorView)
        val list = a.findViewById<RecyclerView>(R.id.recycleView)
        // Texts are joined with no separator, so a row with several TextViews reads as one string.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
        else -> ""
    }

    private fun animate(a: CategoryActivity) {
        // Two seconds of looper time lets delayed animation steps run; the draw advances
        // animations that progress while drawing, and the last idle runs what they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        a.window.decorView.draw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The splash gets no ad and goes on to the category screen. */
    @Test
    fun splashGoesToCategories() {
        val s = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { s.isFinishing }
        assertEquals(CategoryActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
    }

    /** Loading shows, then the title header and one row per category. */
    @Test
    fun showsCategories() {
        LocalServer.port
        // Only create() runs at first, so the progress bar is checked before start and resume.
        val c = Robolectric.buildActivity(CategoryActivity::class.java).create()
        assertEquals(View.VISIBLE, c.get().progressBar.visibility)
        val a = c.start().resume().visible().get()
        waitUntil { rows(a) == top }
        assertEquals(View.GONE, a.progressBar.visibility)
    }

    /** A refused connection ends in the no-connection view; its retry loads once the server answers. */
    @Test
    fun noConnectionThenRetry() {
        // With the server stopped, connections are refused, the case that leads to the
        // no-connection view.
        LocalServer.stop()
        val a: CategoryActivity
        try {
            a = startCategories()
            waitUntil { a.viewNoConnection?.visibility == View.VISIBLE }
            // A ViewStub replaces itself when inflated, so its id no longer resolves.
            assertNull(a.findViewById(R.id.stubNoConnection))
            // No toast: a refused connection shows only the view.
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            // Restarted in finally so other tests keep a server even if an assertion fails.
            LocalServer.restart()
        }
        a.findViewById<View>(R.id.btnTryAgain).performClick()
        waitUntil { rows(a) == top }
        assertEquals(View.GONE, a.viewNoConnection!!.visibility)
    }

    /** Any other error (a 404) shows the error toast. */
    @Test
    fun otherErrorShowsToast() {
        val port = LocalServer.port
        LocalServer.stop()
        // Same port but an empty directory, so requests get a 404 instead of a refused connection.
        val server = ContentServer.start(port, Files.createTempDirectory("empty").toFile())
        try {
            val a = startCategories()
            waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.error) }
            // viewNoConnection stays null, so the stub was never inflated.
            assertNull(a.viewNoConnection)
        } finally {
            server.stop()
            LocalServer.restart()
        }
    }

    /** Search opens the card, filters by description into subcategories, restores, logs and closes. */
    @Test
    fun searchFiltersCategories() {
        val a = startCategories()
        waitUntil { rows(a) == top }
        // The search menu item reveals the search card.
        shadowOf(a).clickMenuItem(R.id.action_search)
        assertEquals(View.VISIBLE, a.cardSearch.visibility)
        a.searchEdit.setText("amigos")
        // amigos matches only the subcategory Para amigos, which is listed under the header
        // without its parent.
        waitUntil { rows(a) == listOf("Categorias", "Para amigos") }
        // The search log may arrive after the list has updated, hence its own wait.
        waitUntil { ShadowLog.getLogs().any { it.msg.startsWith("search") && it.msg.contains("amigos") } }
        a.searchEdit.setText("")
        waitUntil { rows(a) == top }
        // Close animates the card away; animate lets it reach GONE.
        a.btnCloseSearch.performClick()
        animate(a)
        assertEquals(View.GONE, a.cardSearch.visibility)
    }

    /** Back closes the drawer, then the search card, then the screen. */
    @Test
    fun backOrder() {
        val a = startCategories()
        shadowOf(a).clickMenuItem(R.id.action_search)
        // The drawer opens without animation, on top of the open search card.
        a.drawerLayout.openDrawer(GravityCompat.START, false)
        animate(a)
        // The first back closes the drawer and leaves the card open.
        a.onBackPressed()
        animate(a)
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals(View.VISIBLE, a.cardSearch.visibility)
        a.onBackPressed()
        animate(a)
        assertEquals(View.GONE, a.cardSearch.visibility)
        // The second back hid the card but kept the screen open.
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
