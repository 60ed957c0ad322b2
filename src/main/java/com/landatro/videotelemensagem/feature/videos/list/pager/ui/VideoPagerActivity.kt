/*
 * Shows one list of videos in three swipeable tabs, with a search card, for either a category or a
 * given favorites list. The companion factories build the launch intent, and onCreate reads its
 * extras and hands them to the presenter. The presenter is injected and attached in onCreate and
 * detached in onDestroy. In between, results arrive through the VideoListView callbacks, which
 * show or hide the progress dialog, set the pager adapter or close the screen on error. Typed
 * search text is rate-limited and passed to presenter.search on the main thread.
 */
package com.landatro.videotelemensagem.feature.videos.list.pager.ui

import android.animation.Animator
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import ui.base.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.VideoApplication
import ui.util.ViewUtils
import extensions.showProgressDialog
import ui.util.Toasts
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_video_pager.*
import app.category.Category
import app.category.Video
import app.videos.presenter.VideoListPresenter
import app.videos.presenter.VideoListView
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import app.image.AnimatorAdapter
import app.image.AppUtils
import app.image.RevealAnimator
import app.image.TextChangeSource
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VideoPagerActivity : BaseActivity(), VideoListView {
    /**
     * Filled by the inject call in onCreate, so nothing may touch it before that line runs.
     */
    @Inject lateinit var presenter: VideoListPresenter

    /**
     * Kept so hideLoading can dismiss it; each showLoading replaces the reference.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_pager)
        // Must run before attachView below, because reading the lateinit presenter before
        // injection throws.
        VideoApplication.getInstance().coreComponent.inject(activity = this)

        presenter.attachView(view = this)
        // Either extra may be absent depending on which factory built the intent
        val videos = intent.getSerializableExtra(videosExtra) as ArrayList<Video>?
        val category = intent.getSerializableExtra(categoryExtra) as Category?
        val title = intent.getStringExtra(titleExtra)
        // Exactly one of category or videos is non-null for intents built by the companion
        // factories.
        presenter.loadVideos(category, videos)
        setupToolbar(title)
        setupSearch()
        setupViewPager()
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        // Detached before super so no callback reaches the view while the activity is being
        // destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
        toolbar.title = title
    }

    private fun setupSearch() {
        btnCloseSearch.setOnClickListener { animateSearchCard(false) }

        searchEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            searchEdit.isCursorVisible = hasFocus
        }

        searchEdit.setOnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || ((keyEvent?.action ?: KeyEvent.ACTION_DOWN) == KeyEvent.ACTION_DOWN && keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Only hides the keyboard, since the search itself is driven by text changes
                // below.
                AppUtils.postHideKeyboard(searchEdit, true)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // debounce waits for 100 ms without changes, then throttleLast passes on at most the
        // latest value per 200 ms window, so a fast burst of typing yields about one search.
        val subscription = Observable.create(TextChangeSource(searchEdit))
                .debounce(100, TimeUnit.MILLISECONDS)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.search(it) }, { Timber.e(it) })
        // Added to the activity's disposables container rather than kept in a field.
        subscription.addTo(disposables)
    }

    private fun setupViewPager() {
        // Links both ways, so a swipe selects the tab and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // With the adapter's three pages, this keeps all tabs alive once created.
        viewPager.offscreenPageLimit = 3
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    override fun showLoading() {
        // A new dialog is made on every call, so only the latest one can be dismissed by
        // hideLoading.
        progressDialog = showProgressDialog(R.string.loading)
    }

    override fun hideLoading() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun showVideos(videos: List<Video>) {
        with (viewPager) {
            // A fresh adapter replaces all tabs each time results arrive.
            adapter = VideoPagerAdapter(supportFragmentManager, videos = videos)
        }
    }

    override fun showError(throwable: Throwable?) {
        if (throwable != null) {
            Timber.e(throwable)
        }
        Toasts.show(this, R.string.error_try_again)
        // Any load error closes the screen after the toast.
        finish()
    }

    override fun showNetworkError() {
    }

    override fun hideNetworkError() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_videos, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_search -> {
                animateSearchCard(show = true)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back closes an open search card first instead of leaving.
        if (cardSearch.visibility == View.VISIBLE) {
            animateSearchCard(show = false)
        } else if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    private fun animateSearchCard(show: Boolean) {
        // Skips the animation when the card is already in the requested state, e.g. show = true
        // while it is VISIBLE.
        if (show == (cardSearch.visibility == View.VISIBLE)) {
            return
        }
        // The reveal is anchored on the toolbar's search action view, which must be inflated by
        // onCreateOptionsMenu.
        RevealAnimator.reveal(v = toolbar.findViewById(R.id.action_search), viewAction = cardSearch, start = show, animatorAdapter = object : AnimatorAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (show.not()) {
                    ViewUtils.hide(cardSearch)
                    AppUtils.postHideKeyboard(searchEdit, true)
                    searchEdit.setText("")
                } else {
                    AppUtils.showKeyboard(searchEdit)
                }
            }
        })
    }

    companion object {
        /**
         * Keys shared by the factories below and the reads in onCreate.
         */
        private val categoryExtra = "category"
        private val videosExtra = "videos"
        private val titleExtra = "title"

        /**
         * Puts no videos extra, so onCreate passes null videos with the category.
         */
        fun createIntent(context: Context, category: Category) = Intent(context, VideoPagerActivity::class.java).apply {
            putExtra(categoryExtra, category)
            putExtra(titleExtra, category.title)
        }

        fun createFavoritesIntent(context: Context, videos: List<Video>) = Intent(context, VideoPagerActivity::class.java).apply {
            putExtra(titleExtra, context.getString(R.string.my_favorite))
            // Copied into an ArrayList so it is Serializable and matches the ArrayList cast in
            // onCreate.
            putExtra(videosExtra, ArrayList(videos))
        }
    }
}
