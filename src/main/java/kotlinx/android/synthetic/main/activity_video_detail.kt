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

// Views of activity_video_detail.xml
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.videoContainer: FrameLayout get() = findViewById(R.id.videoContainer)
val Activity.playerView: PlayerView get() = findViewById(R.id.playerView)
val Activity.layoutControl: FrameLayout get() = findViewById(R.id.layoutControl)
val Activity.btnFullscreen: ImageButton get() = findViewById(R.id.btnFullscreen)
val Activity.imgThumb: ImageView get() = findViewById(R.id.imgThumb)
val Activity.loadingVideo: ProgressBar get() = findViewById(R.id.loadingVideo)
val Activity.adView: AdView get() = findViewById(R.id.adView)
