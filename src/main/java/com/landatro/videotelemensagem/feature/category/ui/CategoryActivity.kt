/*
 * Shows the category screen: a two-column grid of categories and titles, a navigation drawer, a
 * toolbar search card, a rate prompt, a banner ad and a no-connection panel that is inflated when
 * first needed. onCreate injects dependencies, attaches itself as the presenter's view, sets up
 * the views and then asks for categories. The presenter answers through the CategoryView callbacks
 * such as showCategories, showError and showFavorites. The items list keeps the first full
 * category set and is passed to every search, while the adapter shows whichever list arrived last.
 * Category taps, from the grid or from the sub-category dialog, all come back through
 * onCategoryClick.
 */
package com.landatro.videotelemensagem.feature.category.ui

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.util.DiffUtil
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.Button
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.VideoApplication
import ui.util.Toasts
import ui.util.ViewUtils
import app.browse.CategoryPresenter
import app.browse.CategoryView
import app.category.Category
import app.category.Video
import app.category.dialog.SubCategoryDialog
import app.image.AnimatorAdapter
import app.image.AppUtils
import app.image.DiffCallback
import app.image.RevealAnimator
import app.image.TextChangeSource
import app.image.VideoFileManager
import com.landatro.videotelemensagem.app.rate.AppRater
import app.tracking.CompositeTracker
import com.landatro.videotelemensagem.feature.emptyfavorite.EmptyFavoriteActivity
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerActivity
import ui.base.BaseActivity
import ui.network.RetriesExhaustedException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_category.*
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CategoryActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, CategoryClickListener, CategoryView {

  @Inject lateinit var presenter: CategoryPresenter
  @Inject lateinit var analytics: CompositeTracker

  /**
   * Null until setupRecyclerView runs, so later calls use safe access and do nothing before then.
   */
  private var adapter: CategoryAdapter? = null
  /**
   * Inflated from its stub on the first showNetworkError and reused afterwards; null until then.
   */
  var viewNoConnection: View? = null
  /**
   * Starts as the adapter's backing list, is filled once with the first data from showCategories,
   * and is then the list that presenter.search searches in.
   */
  private val items = ArrayList<Any>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_category)
    // Injection must come before attachView and any other use of presenter or analytics, because
    // reading a lateinit property before it is set throws.
    VideoApplication.getInstance().coreComponent.inject(this)
    presenter.attachView(this)

    setupDrawer()
    setupRecyclerView()
    setupSearch()

    showRatePrompt()
    findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
    VideoFileManager.setUriGranted(false)
    // Runs last, so the recycler view, adapter and search are ready before any result reaches
    // showCategories.
    presenter.fetchCategories()
  }

  private fun showRatePrompt() {
    // The launch, install-day and event thresholds go to AppRater, and showIfNeeded decides
    // whether to show the prompt; a rating choice is logged to analytics.
    AppRater.with(this)
        .setTitle(R.string.rate_title)
        .setMessage(R.string.rate_message)
        .setLaunchTimes(5)
        .setInstallDays(3)
        .setEventsTimes(2)
        .setOnRatingListener { rate -> analytics.logRatingAction(rate) }
        .build()
    AppRater.showIfNeeded(this)
  }

  private fun setupDrawer() {
    setSupportActionBar(toolbar)
    navigationView.setNavigationItemSelectedListener(this)
    val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)

    // The toggle listens to drawer slides so the toolbar icon follows the drawer, and syncState
    // matches the icon to the drawer's current state.
    drawerLayout.addDrawerListener(toggle)

    toggle.syncState()
  }

  private fun setupRecyclerView() {
    val view = recycleView

    adapter = CategoryAdapter(this, items)

    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          // When the user starts dragging, the keyboard is hidden using the focused view, or the
          // list itself when nothing has focus.
          AppUtils.postHideKeyboard(currentFocus ?: recyclerView, true)
        }
      }
    })

    // Two spans per row: ordinary items take one span each, so two of them fit side by side.
    val layoutManager = GridLayoutManager(this, 2)
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // items of view type 1 take the whole row
        return if (adapter?.getItemViewType(position) == 1) 2 else 1
      }
    }
    view.layoutManager = layoutManager
    view.adapter = adapter
  }

  private fun setupSearch() {
    btnCloseSearch.setOnClickListener {
      setSearchVisible(false)
    }

    // Shows the caret only while the field has focus.
    searchEdit.setOnFocusChangeListener { _, b -> searchEdit.isCursorVisible = b }
    // The search key or a hardware Enter only hides the keyboard and consumes the event, since
    // filtering is driven by the text streams below; any other action returns false and gets
    // default handling.
    searchEdit.setOnEditorActionListener { _, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH
          || event != null
          && event.action == KeyEvent.ACTION_DOWN
          && event.keyCode == KeyEvent.KEYCODE_ENTER) {

        AppUtils.postHideKeyboard(searchEdit, true)
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }
    // Debounce waits for a 100 ms pause in typing, then throttleLast passes at most the newest
    // value in each 200 ms window; for example, typing "ab" and then pausing sends one search for
    // "ab". observeOn delivers it on the main thread.
    disposables.add(Observable.create(TextChangeSource(searchEdit))
        .debounce(100, TimeUnit.MILLISECONDS)
        .throttleLast(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ s -> presenter.search(s, items) }, SearchErrorHandler))

    // A separate stream logs at most the latest query per second to analytics, independent of the
    // search timing.
    disposables.add(Observable.create(TextChangeSource(searchEdit))
        .throttleLast(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ s -> analytics.logSearch(s.toString()) }, AnalyticsErrorHandler))
  }

  override fun onDestroy() {
    presenter.detachView()
    VideoFileManager.clearCache(applicationContext)
    super.onDestroy()
  }

  override fun onBackPressed() {
    // Each press closes one layer in order: the open drawer first, then a visible search card,
    // then the default back action; on the task root the activity finishes.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START)
    } else if (cardSearch.visibility == View.VISIBLE) {
      setSearchVisible(false)
    } else if (!isTaskRoot) {
      super.onBackPressed()
    } else {
      finish()
    }
  }

  override fun hideLoading() {
    progressBar?.let { ViewUtils.hide(it) }
  }

  override fun showLoading() {
    progressBar?.let { ViewUtils.show(it) }
  }

  override val title: String
    get() = getString(R.string.title_category)

  override fun showCategories(data: List<Any>) {
    // Jumps to the top so the new result set is seen from its start.
    recycleView.scrollToPosition(0)
    // DiffUtil compares the adapter's current list with the new one and sends only the changed
    // positions, so the adapter must still hold the old list here; it is replaced on the next
    // line.
    DiffUtil.calculateDiff(DiffCallback(adapter?.items ?: listOf(), data)).dispatchUpdatesTo(adapter)
    adapter?.items = data

    // Filled only once, so later search results never overwrite the full list that searches
    // filter.
    if (items.isEmpty()) {
      items.addAll(data)
    }
  }

  override fun showError(throwable: Throwable) {
    // A RetriesExhaustedException is dropped without a toast or a log entry; any other error shows
    // a toast and is logged.
    if (throwable is RetriesExhaustedException) return

    Toasts.show(this, R.string.error)
    Timber.e(throwable)
  }

  override fun showFavorites(videos: List<Video>) {
    // An empty favorites list opens the empty-state screen instead of the pager.
    startActivity(if (videos.isEmpty()) EmptyFavoriteActivity.createIntent(this) else VideoPagerActivity.createFavoritesIntent(this, videos))
  }

  override fun onCategoryClick(category: Category) {
    // Favorites load through the presenter and come back through showFavorites. A category with no
    // children opens its videos directly. A category with children opens a dialog, and picks in
    // that dialog return to this same method.
    if (category.isFavorites) {
      presenter.fetchFavorites()
    } else if (category.categories.isEmpty()) {
      analytics.logCategorySelected(category)
      startActivity(VideoPagerActivity.createIntent(this, category))
    } else {
      SubCategoryDialog.newInstance(category).let {
        it.listener = this
        it.show(supportFragmentManager, "subcategorydialog")
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_main, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId != R.id.action_search) return super.onOptionsItemSelected(item)
    setSearchVisible(true)
    return true
  }

  private fun setSearchVisible(visible: Boolean) {
    // Returns when the card is already in the requested state, so repeated taps do not restart the
    // reveal animation.
    if (visible == (cardSearch.visibility == View.VISIBLE)) return
    val icon = toolbar.findViewById<View>(R.id.action_search)
    // The reveal grows out of, or shrinks back into, the toolbar's search icon.
    RevealAnimator.reveal(icon, cardSearch, visible, object : AnimatorAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Hiding finishes only after the animation ends: the card is hidden, the keyboard is
        // closed and the query is cleared, so the next search starts empty.
        if (!visible) {
          ViewUtils.hide(cardSearch)
          AppUtils.postHideKeyboard(searchEdit, true)
          searchEdit.setText("")
        } else {
          AppUtils.showKeyboard(searchEdit)
        }
      }
    })
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.nav_rate -> showRateDialog()
      R.id.nav_share -> {
        analytics.logShareApp()

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        startActivity(Intent.createChooser(intent, getString(R.string.share_app_to)))
      }
      R.id.nav_google_play -> {
        analytics.logMoreApps()
        AppUtils.openDeveloperPage(this)
      }
      R.id.nav_contact -> {
        // Opens a mail chooser with the app name as the subject.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_mail)))
      }
    }
    // Returning false keeps the tapped entry from being shown as selected; each entry starts an
    // action rather than switching screens.
    return false
  }

  private fun showRateDialog() {
    AlertDialog.Builder(this)
        .setTitle(R.string.rate_title)
        .setMessage(R.string.rate_message)
        .setPositiveButton(R.string.rate) { _, _ ->
          AppUtils.openPlayStore(this)
          // The tag marks a rating started from the drawer menu rather than from the automatic
          // prompt.
          analytics.logRating("rate_menu")
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }

  override fun hideNetworkError() {
    // Does nothing if the panel was never inflated.
    viewNoConnection?.visibility = View.GONE
  }

  override fun showNetworkError() {
    // A ViewStub can be inflated only once, so the panel is kept, and its retry button is wired
    // only on first use.
    if (viewNoConnection == null) {
      viewNoConnection = findViewById<ViewStub>(R.id.stubNoConnection).inflate()
      viewNoConnection!!.findViewById<Button>(R.id.btnTryAgain).setOnClickListener {
        presenter.fetchCategories()
      }
    }
    viewNoConnection?.let { ViewUtils.show(it) }
  }

  companion object {

    /**
     * The search stream and the analytics stream each have their own handler, and both only log
     * the error.
     */
    private object AnalyticsErrorHandler : Consumer<Throwable> {
      override fun accept(t: Throwable?) {
        Timber.e(t)
      }
    }

    private object SearchErrorHandler : Consumer<Throwable> {
      override fun accept(t: Throwable?) {
        Timber.e(t)
      }
    }

    /**
     * Builds an explicit intent for starting this screen.
     */
    fun newIntent(context: Context): Intent {
      return Intent(context, CategoryActivity::class.java)
    }
  }
}
