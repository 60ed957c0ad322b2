/*
 * Unit tests of the rules below the screens: members injection, Category.matches,
 * CategoryPresenter.search, the payload mapper's inheritance and RetryTransformer's error
 * handling. cat() builds categories from one string for every text argument, and a small tree of
 * parabéns categories serves the search tests. Search results are captured by a stub CategoryView.
 */
package com.landatro.videotelemensagem

import android.os.Looper
import app.browse.CategoryPresenter
import app.browse.CategoryView
import app.category.Category
import app.category.Video
import app.data.VideoRepository
import app.di.module.NetworkModule
import app.domain.CatalogRepository
import app.domain.VideoDownloader
import app.image.RxBus
import app.injection.VideoListFragmentMembersInjector
import app.injection.VideoListFragment
import app.mapper.CategoryMapper
import app.payload.CategoryPayload
import app.search.presenter.SearchPresenter
import app.storage.VideoCache
import app.tracking.CompositeTracker
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivityMembersInjector
import io.reactivex.Observable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.network.NetworkErrorView
import ui.network.RetriesExhaustedException
import ui.network.RetryTransformer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * The same string fills the first three arguments; the children go last.
     */
    private fun cat(d: String, vararg c: Category) = Category(d, d, d, null, null, arrayListOf(*c))

    /**
     * grandchild sits two levels under aniversario, so a one-level expansion never lists it.
     */
    private val grandchild = cat("parabéns neto")
    private val amigos = cat("parabéns amigos")
    private val familia = cat("parabéns família", grandchild)
    /**
     * Both children of aniversario contain parabéns; amor does not.
     */
    private val aniversario = cat("aniversário parabéns", amigos, familia)
    private val amor = cat("amor")

    /**
     * Records only what showCategories receives; its title T becomes the header entry.
     */
    private class ListView : CategoryView {
        var shown: List<Any>? = null
        override fun showCategories(categories: List<Any>) { shown = categories }
        override fun showFavorites(favorites: List<Video>) {}
        override fun showError(error: Throwable) {}
        override val title = "T"
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showNetworkError() {}
        override fun hideNetworkError() {}
    }

    /**
     * A real repository, since CategoryPresenter needs one to be built.
     */
    private fun repository() = VideoRepository(CatalogRepository(NetworkModule().provideServerApi()),
            VideoDownloader(), VideoCache(RuntimeEnvironment.getApplication()))

    private fun search(term: String): List<Any> {
        val presenter = CategoryPresenter(repository())
        val view = ListView()
        presenter.attachView(view)
        // The leading string Old never appears in the results, which begin with T alone.
        presenter.search(term, listOf("Old", amor, aniversario))
        // Results may arrive asynchronously, so the test waits for the view to receive them.
        waitUntil { view.shown != null }
        return view.shown!!
    }

    /** The members injectors set each field from its provider. */
    @Test
    fun membersInjectorsUseTheirProviders() {
        val search = SearchPresenter(RxBus())
        val fragment = VideoListFragment()
        // Each Provider returns one fixed object, so assertSame proves the field came from that
        // provider.
        VideoListFragmentMembersInjector(Provider { search }).injectMembers(fragment)
        assertSame(search, fragment.presenter)

        val presenter = CategoryPresenter(repository())
        val tracker = CompositeTracker(RuntimeEnvironment.getApplication())
        val activity = CategoryActivity()
        // The CategoryActivity injector takes the presenter provider first, then the tracker
        // provider.
        CategoryActivityMembersInjector(Provider { presenter }, Provider { tracker }).injectMembers(activity)
        assertSame(presenter, activity.presenter)
        assertSame(tracker, activity.analytics)
    }

    /** Every word of the query must occur in the description, whatever the query's case. */
    @Test
    fun matches() {
        // Case and the trailing space are ignored and word order doesn't matter: both words occur
        // in aniversário parabéns.
        assertTrue(aniversario.matches("Parabéns ANIVERSÁRIO "))
        // An empty query has no words, so it matches.
        assertTrue(aniversario.matches(""))
        // amor is absent from the description, and one absent word fails the match.
        assertFalse(aniversario.matches("parabéns amor"))
    }

    /** Search puts the header first once; no term gives the top level, a term expands one level. */
    @Test
    fun searchHeaderAndExpansion() {
        // An empty term gives the header, then the top-level categories in input order.
        assertEquals(listOf("T", amor, aniversario), search(""))
        // aniversario matches and brings its direct children amigos and familia; familia's own
        // child is not added, and amor is dropped.
        assertEquals(listOf("T", aniversario, amigos, familia), search("parabéns"))
    }

    /** Children take the parent's icon and background unless they have their own. */
    @Test
    fun mapperInheritsIconAndBackground() {
        // The third and fourth arguments come back as icon and background through the mapper.
        fun p(i: String?, b: String?, c: List<CategoryPayload>? = null) = CategoryPayload("x", "x", i, b, "x", c)
        // The first child has neither value and the second has both, so inheritance and override
        // are both checked.
        val parent = CategoryMapper.toCategory(p("pi", "pb", listOf(p(null, null), p("ci", "cb"))))
        assertEquals(listOf("pi", "ci"), parent.categories.map { it.icon })
        assertEquals(listOf("pb", "cb"), parent.categories.map { it.background })
    }

    private fun retry(error: Throwable): Pair<Throwable, Boolean> {
        // A fresh transformer on each call, bound to a view that records whether showNetworkError
        // ran.
        val transformer = RetryTransformer<Int>()
        var shown = false
        transformer.bind(object : NetworkErrorView {
            override fun showNetworkError() { shown = true }
            override fun hideNetworkError() {}
        })
        var tries = 0
        var result: Throwable? = null
        // doOnSubscribe counts subscriptions, one per try: the first try plus two retries make 3.
        Observable.error<Int>(error).doOnSubscribe { tries++ }.compose(transformer).subscribe({}, { result = it })
        waitUntil { result != null }
        // Runs main-looper work so any view update posted there has happened before shown is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, tries)
        return result!! to shown
    }

    /** Network errors end, after the retries, in RetriesExhaustedException and the network error view. */
    @Test
    fun networkErrorsShowNetworkError() {
        // An IOException with the message Canceled counts as a network error, unlike the other
        // IOExceptions in the test below.
        for (e in listOf(ConnectException(), UnknownHostException(), SocketTimeoutException(), IOException("Canceled"))) {
            val (result, shown) = retry(e)
            assertTrue(result is RetriesExhaustedException)
            assertTrue(shown)
        }
    }

    /** Other errors pass through unchanged after the retries, without the network error view. */
    @Test
    fun otherErrorsPassThrough() {
        for (e in listOf(IOException("boom"), IOException(), IllegalStateException())) {
            // The same exception must come back unchanged, and the network error view must never
            // be shown.
            assertEquals(e to false, retry(e))
        }
    }
}
