/*
 * Drives the category screen through taps and drawer items and checks which activity each one
 * starts, with which extras, and what gets logged. Helpers find rows by their txtName text, wait
 * for the next started intent and read the latest AlertDialog. Every test begins with
 * startCategories; categories() also waits for rows and lays them out so tap can find them.
 */
package com.landatro.videotelemensagem

import android.app.Activity
import android.content.DialogInterface.*
import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.category.Category
import app.category.Video
import app.storage.VideoCache
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import com.landatro.videotelemensagem.feature.emptyfavorite.EmptyFavoriteActivity
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CategoryActionsTest {

    /**
     * Waits for more than the header row, then lays out the window, since rows exist as children
     * only after layout.
     */
    private fun categories(): CategoryActivity = startCategories().also { a ->
        waitUntil { (a.findViewById<RecyclerView>(R.id.recycleView).adapter?.itemCount ?: 0) > 1 }
        layOut(a.window.decorView)
    }

    /**
     * Only attached children are returned, so rows scrolled off screen are never searched.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * first throws NoSuchElementException when no visible row has that title; rows without txtName
     * give null text and are skipped.
     */
    private fun tap(a: Activity, title: String) = rows(a.findViewById(R.id.recycleView))
            .first { it.findViewById<TextView>(R.id.txtName)?.text == title }.performClick()

    private fun started(a: Activity): Intent {
        var i: Intent? = null
        // nextStartedActivity consumes the intent, so each call yields the next start; waiting
        // covers starts posted to the looper.
        waitUntil { i = shadowOf(a).nextStartedActivity; i != null }
        return i!!
    }

    /**
     * Compares class names; an intent without a component gives null and fails.
     */
    private fun assertOpens(i: Intent, c: Class<*>) = assertEquals(c.name, i.component?.className)

    /**
     * True only when a single log line contains every part, not when the parts are spread over
     * several lines.
     */
    private fun logged(vararg parts: String) = ShadowLog.getLogs().any { l -> parts.all { l.msg.contains(it) } }

    /**
     * The latest dialog may be any dialog shown so far, so callers also check its content.
     */
    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** A plain category opens its videos; one with subcategories asks for one first. */
    @Test
    fun opensCategory() {
        val a = categories()
        tap(a, "Amor")
        val i = started(a)
        assertOpens(i, VideoPagerActivity::class.java)
        // The Category comes back as a Serializable extra; its id is lowercase although the row
        // title is capitalised.
        assertEquals("amor", (i.getSerializableExtra("category") as Category).id)
        assertTrue(logged("category_selected"))

        tap(a, "Aniversário")
        var f: DialogFragment? = null
        // Waits until the fragment is both added and showing, since its dialog appears through the
        // fragment manager.
        waitUntil { f = a.supportFragmentManager.findFragmentByTag("subcategorydialog") as DialogFragment?; f?.dialog?.isShowing == true }
        val d = f!!.dialog as AlertDialog
        // Confirming with nothing chosen raises a further dialog with the select_subcategory
        // message, while the subcategory dialog stays open.
        d.getButton(BUTTON_POSITIVE).performClick()
        assertEquals(a.getString(R.string.select_subcategory), message(latest()!!))
        assertTrue(d.isShowing)

        // The dialog's own window is laid out so its list has rows to click.
        layOut(d.window!!.decorView)
        // Picks the second row, which the started intent below shows to be familia.
        rows(d.findViewById(R.id.recycleView)!!)[1].performClick()
        d.getButton(BUTTON_POSITIVE).performClick()
        // Only after a choice does confirming start the pager.
        val sub = started(a)
        assertOpens(sub, VideoPagerActivity::class.java)
        assertEquals("familia", (sub.getSerializableExtra("category") as Category).id)
    }

    /** With nothing saved, favourites open the empty screen, whose home button closes it. */
    @Test
    fun emptyFavorites() {
        val a = categories()
        // Favourites are a row in the same list but lead to a different activity than plain
        // categories.
        tap(a, "Minhas favoritas")
        val i = started(a)
        assertOpens(i, EmptyFavoriteActivity::class.java)
        val e = Robolectric.buildActivity(EmptyFavoriteActivity::class.java, i).setup().get()
        // Home in the options menu finishes the empty screen.
        shadowOf(e).clickMenuItem(android.R.id.home)
        assertTrue(e.isFinishing)
    }

    /** Saved videos open in the pager from the favourites category. */
    @Test
    fun savedFavorites() {
        // The video must come back equal through the videos extra, so Video's equality decides the
        // check below.
        val v = Video("v1", "Oi", null, "0:10", true, null)
        // blockingAwait makes the save finish before the screen loads favourites.
        VideoCache(RuntimeEnvironment.getApplication()).saveVideo(v).blockingAwait()
        val a = categories()
        tap(a, "Minhas favoritas")
        val i = started(a)
        assertOpens(i, VideoPagerActivity::class.java)
        // The extra holds exactly the one saved video.
        assertEquals(listOf(v), i.getSerializableExtra("videos"))
    }

    /** The drawer rates, shares, shows the developer's apps and writes to contact. */
    @Test
    fun drawer() {
        val a = startCategories()
        val menu = a.findViewById<NavigationView>(R.id.navigationView).menu
        // Calls the activity's navigation handler directly, without opening the drawer.
        fun select(id: Int) = a.onNavigationItemSelected(menu.findItem(id))
        // Common prefix of the store links checked below.
        val play = "https://play.google.com/store/apps/"

        select(R.id.nav_rate)
        // Rate first shows a dialog; only its positive button opens the store page.
        latest()!!.getButton(BUTTON_POSITIVE).performClick()
        val rate = started(a)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("${play}details?id=${a.packageName}", rate.dataString)

        select(R.id.nav_share)
        // Share and contact start a chooser, so the real intent is read from EXTRA_INTENT.
        val send = started(a).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("${play}details?id=${a.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))

        select(R.id.nav_google_play)
        // The developer page uses a developer id instead of the package name.
        assertEquals("${play}developer?id=Example+Developer", started(a).dataString)

        select(R.id.nav_contact)
        val mail = started(a).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.scheme)
        // schemeSpecificPart is the address after mailto:.
        assertEquals("contact@mail.example", mail.data!!.schemeSpecificPart)
    }

    /** The rate prompt waits for 5 launches and 3 days, then reports the answer and stops asking. */
    @Test
    fun ratePrompt() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", 0)
        // Sets the install time that many days back plus one minute, so the floored day count is
        // exactly that number: 3 days and 60 s give 3.
        fun installedDaysAgo(days: Long) =
                prefs.edit().putLong("install_time", System.currentTimeMillis() - days * 86400000L - 60000).commit()
        // Only the rate prompt counts: a showing dialog whose message is rate_message.
        fun prompt() = latest()?.takeIf { it.isShowing && message(it) == RuntimeEnvironment.getApplication().getString(R.string.rate_message) }

        installedDaysAgo(3)
        // Launches 1 to 4 stay below the threshold of 5 even though 3 days have passed.
        repeat(4) { startCategories(); assertNull(prompt()) }
        // The fifth launch has enough launches, but 2 days still fails the days rule.
        installedDaysAgo(2)
        startCategories()
        assertNull(prompt())
        // The sixth launch, at 3 days, passes both rules and the prompt appears.
        installedDaysAgo(3)
        startCategories()
        prompt()!!.getButton(BUTTON_NEGATIVE).performClick()
        // The answer's log entry may arrive later, hence the wait.
        waitUntil { logged("rating", "not_rate") }
        startCategories()
        // The negative answer set the done flag, so later starts never prompt.
        assertNull(prompt())
    }
}
