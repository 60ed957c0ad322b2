/*
 * Extension properties for the activity_category views; each access runs findViewById again, with
 * no cache. Several names and ids repeat in the activity_video_pager package, so either import
 * finds those views in whichever layout the activity has set.
 */
package kotlinx.android.synthetic.main.activity_category

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.ImageButton
import android.widget.ProgressBar
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.widget.CustomEditText

// Views of activity_category.xml
val Activity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
val Activity.navigationView: NavigationView get() = findViewById(R.id.navigationView)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * recycleView matches R.id.recycleView, the id the tests also look up.
 */
val Activity.recycleView: RecyclerView get() = findViewById(R.id.recycleView)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.cardSearch: CardView get() = findViewById(R.id.cardSearch)
val Activity.searchEdit: CustomEditText get() = findViewById(R.id.searchEdit)
val Activity.btnCloseSearch: ImageButton get() = findViewById(R.id.btnCloseSearch)
