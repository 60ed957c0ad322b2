/*
 * Streams one video, passed in the launching Intent, with ExoPlayer, and lets the user favorite it
 * or share it as a link or as a downloaded file. onCreate injects the presenter and tracker,
 * attaches this activity as the DownloadView, reads the video and asks for its favorite status,
 * which returns through showFavoriteData. Player state callbacks swap the thumbnail, the loading
 * spinner and the controls. Fullscreen moves the single playerView between videoContainer and a
 * dialog. The favorite menu item is drawn from video.isFavorite, so every change to that flag is
 * followed by invalidateOptionsMenu.
 */
package com.landatro.videotelemensagem.feature.videos.detail.ui

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import app.category.Video
import app.image.AppUtils
import app.image.UrlBuilder
import app.image.VideoFileManager
import app.image.VideoUrlBuilder
import app.tracking.CompositeTracker
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdRequest
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.VideoApplication
import kotlinx.android.synthetic.main.activity_video_detail.*
import timber.log.Timber
import ui.base.BaseActivity
import ui.download.DownloadPresenter
import ui.download.DownloadView
import ui.util.Toasts
import ui.util.ViewUtils
import java.io.File
import javax.inject.Inject

class VideoDetailActivity : BaseActivity(), Player.EventListener, DownloadView {

    /**
     * Filled by coreComponent.inject in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: DownloadPresenter

    @Inject
    lateinit var analytics: CompositeTracker

    /**
     * Read from the Intent in onCreate; its isFavorite flag is changed by showFavoriteData and
     * decides the favorite menu icon, the title and which presenter call the menu makes.
     */
    lateinit var video: Video

    /**
     * Null until the first download starts; each download replaces it with a new dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Null means released; preparePlayer builds a new player only in that state, and onResume uses
     * the null check to tell whether one exists.
     */
    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Set in onCreate, which always runs before the onStart or onResume that first calls
     * preparePlayer.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * True while playerView is inside fullscreenDialog rather than videoContainer.
     */
    private var fullscreen = false
    private var fullscreenDialog: Dialog? = null

    /**
     * One meter feeds both adaptive track selection and the data source factories, so download
     * speed measured while fetching informs quality choice.
     */
    private val bandwidthMeter = DefaultBandwidthMeter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Injection must come before attachView, because presenter is lateinit.
        VideoApplication.getInstance().coreComponent.inject(this)
        presenter.attachView(this)
        // The extra must be put by createIntent; if it is missing, the cast of null to the
        // non-null Video throws.
        video = intent.getSerializableExtra(EXTRA_VIDEO) as Video
        mediaDataSourceFactory = createDataSourceFactory()
        setupToolbar()
        presenter.loadFavoriteStatus(video)
        adView.loadAd(AdRequest.Builder().build())
        // Only warns once, at creation; later volume changes are not checked.
        checkVolume()
        // Built once and reused every time fullscreen is entered.
        createFullscreenDialog()
        btnFullscreen.setOnClickListener { if (fullscreen) exitFullscreen() else enterFullscreen() }
    }

    /**
     * The player is created in onStart and released in onStop when Util.SDK_INT is above 23, otherwise in
     * onResume and onPause. The four thresholds must stay in step, or the player leaks or is never
     * built.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            preparePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23 || player == null) {
            preparePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    private fun setupToolbar() {
        // Falls back to the app name when the video has no category or the category has no title.
        val title = video.category?.title ?: getString(R.string.app_name)
        setSupportActionBar(toolbar)
        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setTitle(title)
        }
        toolbar.title = title
    }

    private fun preparePlayer() {
        // An existing player is reused, but the media source below is still rebuilt and prepared
        // on every call.
        if (player == null) {
            // No DRM session manager is passed, and extension renderer mode 0 turns extension
            // renderers off.
            val renderersFactory = DefaultRenderersFactory(this, null, 0)
            val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
            trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector)
            playerView.setPlayer(player)
            // Playback starts by itself as soon as enough is buffered.
            player?.setPlayWhenReady(true)
        }

        // The same URL is later passed to the presenter for the video share download.
        val uri = Uri.parse(VideoUrlBuilder.buildVideoUrl(video))
        // The null handler and listener mean the source reports no load events of its own.
        val mediaSource = ExtractorMediaSource(uri, mediaDataSourceFactory, DefaultExtractorsFactory(), null, null)
        // Controls stay hidden and the thumbnail shown until the state callback reports ready.
        ViewUtils.hide(layoutControl)
        ViewUtils.show(imgThumb)
        val requestManager = Glide.with(this)
        requestManager.load(UrlBuilder.thumbUrl(video)).into(imgThumb)
        player?.prepare(mediaSource)
        player?.addListener(this)
    }

    private fun releasePlayer() {
        // Frees the decoders; clearing the field lets the next preparePlayer build a fresh player.
        player?.release()
        player = null
        trackSelector = null
    }

    private fun createHttpDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter): HttpDataSource.Factory {
        // Builds the HTTP user agent from the app's name and version plus the given "ExoPlayer"
        // string.
        val userAgent = Util.getUserAgent(this, "ExoPlayer")
        return DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
    }

    private fun createDataSourceFactory(): DataSource.Factory {
        // Local and asset URIs are read directly, and http(s) URIs are handed to the HTTP factory.
        return DefaultDataSourceFactory(this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter))
    }

    private fun createFullscreenDialog() {
        fullscreenDialog = object : Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                // Moves the player back into the page before the dialog's default back handling
                // closes it.
                if (fullscreen) exitFullscreen()
                super.onBackPressed()
            }
        }
    }

    private fun enterFullscreen() {
        // A view can have only one parent, so it must leave videoContainer first; adding it while
        // it is still attached throws IllegalStateException.
        videoContainer.removeView(playerView)
        fullscreenDialog?.addContentView(playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        btnFullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit))
        fullscreen = true
        fullscreenDialog?.show()
    }

    private fun exitFullscreen() {
        (playerView.parent as ViewGroup).removeView(playerView)
        videoContainer.addView(playerView)
        fullscreen = false
        fullscreenDialog?.dismiss()
        btnFullscreen.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen))
    }

    // Player events

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters?) {

    }

    /**
     * This and the other empty overrides only satisfy Player.EventListener; these events change
     * nothing on screen.
     */
    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {

    }

    override fun onSeekProcessed() {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Any playback error closes the screen. The error goes to Timber.e only when connected;
     * offline shows a connection message.
     */
    override fun onPlayerError(error: ExoPlaybackException?) {
        if (AppUtils.isNetworkConnected(this)) {
            Timber.e(error)
            Toasts.show(this, R.string.error)
        } else {
            Toasts.show(this, R.string.error_connection_msg)
        }
        finish()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Idle and ended states leave the views as they are; for example, after playback ends the
        // controls stay visible and the thumbnail stays hidden.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                ViewUtils.show(loadingVideo)
            }
            Player.STATE_READY -> {
                ViewUtils.show(layoutControl)
                ViewUtils.hide(loadingVideo)
                ViewUtils.hide(imgThumb)
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    // DownloadView

    override fun showFavoriteData(favorite: Boolean) {
        // Changing the flag and then invalidating the menu makes onCreateOptionsMenu redraw the
        // favorite item with the new icon and title.
        video.isFavorite = favorite
        invalidateOptionsMenu()
    }

    override fun showFavoriteUpdated(favorite: Boolean) {
        // Only picks the toast text from the new state; it neither changes video.isFavorite nor
        // redraws the menu.
        if (favorite) Toasts.show(this, R.string.favorite_success) else Toasts.show(this, R.string.unfavorite_success)
    }

    private fun checkVolume() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The toFloat comes before the division to avoid integer division, which would give 0 for
        // any volume below the maximum. Example: 4 of 15 gives 0.27, so the toast shows; 5 of 15
        // gives 0.33, so it does not.
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (volume < .3f) Toasts.show(this, R.string.audio_volume)
    }

    override fun onDownloadStarted() {
        // Removes the dialog of an earlier download before this one replaces it.
        if (progressDialog?.isShowing ?: false) progressDialog?.dismiss()
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle(R.string.downloading)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.isIndeterminate = false
        // A maximum of 100 matches the percentage passed to showProgress.
        progressDialog!!.max = 100
        progressDialog!!.setCancelable(true)
        // Cancelling the dialog clears presenter.disposables.
        progressDialog!!.setOnCancelListener({ presenter.disposables.clear() })
        progressDialog!!.show()
    }

    override fun showProgress(percentage: Int) {
        // Updates are dropped while no dialog is showing, for example after the user has cancelled
        // it.
        if (progressDialog?.isShowing ?: false) progressDialog?.setProgress(percentage)
    }

    override fun onDownloadComplete(file: File) {
        if (progressDialog?.isShowing ?: false) progressDialog?.dismiss()
        // A null URI ends the share with a retry toast.
        val uri = VideoFileManager.getUri(this, file)
        if (uri == null) {
            Toasts.show(this, R.string.error_try_again)
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/mp4"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the app the user picks read the content URI without holding storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share_choose_video)))
    }

    override fun onDownloadError(error: Throwable) {
        if (progressDialog?.isShowing ?: false) progressDialog?.dismiss()
        // Uses the same connected-or-offline split as onPlayerError, but the screen stays open.
        if (AppUtils.isNetworkConnected(this)) {
            Timber.e(error)
            Toasts.show(this, R.string.error_try_again)
        } else {
            Toasts.show(this, R.string.error_connection)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The activity handles the key first; playerView gets it only when the activity did not
        // consume it.
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event)
    }

    // Share & favorite methods

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_detail, menu)
        val favorite = menu.findItem(R.id.action_favorite)
        favorite.setIcon(if (video.isFavorite) R.drawable.ic_favorited else R.drawable.ic_unfavorited)
        favorite.setTitle(if (video.isFavorite) R.string.unfavorite else R.string.favorite)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_share -> {
                showShareDialog()
                true
            }
            R.id.action_favorite -> {
                // The choice is made on the local flag. Only adding a favorite is logged to
                // analytics.
                if (video.isFavorite) {
                    presenter.removeFavorite(video)
                } else {
                    analytics.logFavorite(video)
                    presenter.addFavorite(video)
                }
                // Redraws from video.isFavorite, which this branch does not change; the flag
                // changes only in showFavoriteData.
                invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showShareDialog() {
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle(R.string.share_type)
            val options: Array<CharSequence> = arrayOf(getString(R.string.share_type_link), getString(R.string.share_type_video))
            // which is the index in options: 0 is the link and 1 is the video file.
            setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        analytics.logShare(video, "link")
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        // Shares the URL from getVideoUrl, not the stream URL from buildVideoUrl
                        // that playback and download use.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, VideoUrlBuilder.getVideoUrl(video))
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_choose_video)))
                    }
                    1 -> {
                        analytics.logShare(video, "video")
                        val file = VideoFileManager.getVideoFile(this@VideoDetailActivity)
                        // Downloads the streamed URL into the file given by VideoFileManager; the
                        // DownloadView methods above show progress and share the finished file.
                        presenter.download(VideoUrlBuilder.buildVideoUrl(video), file)
                    }
                }
            }
        }
        builder.show()
    }

    companion object {
        /**
         * Shared by createIntent, which writes it, and onCreate, which reads it.
         */
        private val EXTRA_VIDEO = "video"

        fun createIntent(context: Context, video: Video): Intent {
            val intent = Intent(context, VideoDetailActivity::class.java)
            // Stored as a Serializable extra, matching getSerializableExtra in onCreate.
            intent.putExtra(EXTRA_VIDEO, video)
            return intent
        }
    }
}
