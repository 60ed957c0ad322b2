package kotlinx.android.synthetic.main.activity_empty_favorite

import android.app.Activity
import android.support.v7.widget.Toolbar
import com.landatro.videotelemensagem.R

// Views of activity_empty_favorite.xml
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
