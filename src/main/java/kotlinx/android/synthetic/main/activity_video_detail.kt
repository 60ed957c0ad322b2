/*
 * Extension properties for activity_video_detail views that cache per activity: the first access
 * runs findViewById and stores the view by id, and later accesses return that view even after it
 * has left the hierarchy.
 */
package kotlinx.android.synthetic.main.activity_video_detail

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import com.landatro.videotelemensagem.R

// Views of activity_video_detail.xml, kept once found (the player view moves into a dialog and back)
private val found = java.util.WeakHashMap<Activity, HashMap<Int, android.view.View>>()
@Suppress("UNCHECKED_CAST")
private fun <T : android.view.View> Activity.view(id: Int): T = found.getOrPut(this) { HashMap() }.run { get(id) ?: findViewById<T>(id)?.also { put(id, it) } } as T
val Activity.toolbar: Toolbar get() = view(R.id.toolbar)
val Activity.videoContainer: FrameLayout get() = view(R.id.videoContainer)
val Activity.playerView: PlayerView get() = view(R.id.playerView)
val Activity.layoutControl: FrameLayout get() = view(R.id.layoutControl)
val Activity.btnFullscreen: ImageButton get() = view(R.id.btnFullscreen)
val Activity.imgThumb: ImageView get() = view(R.id.imgThumb)
val Activity.loadingVideo: ProgressBar get() = view(R.id.loadingVideo)
val Activity.adView: AdView get() = view(R.id.adView)
