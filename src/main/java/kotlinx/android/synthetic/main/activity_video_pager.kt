/*
 * Extension properties for activity_video_pager views; every access runs findViewById again.
 * toolbar, cardSearch, searchEdit and btnCloseSearch share names and ids with the
 * activity_category getters, so either import resolves them in the layout the activity uses.
 */
package kotlinx.android.synthetic.main.activity_video_pager

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.widget.ImageButton
import com.google.android.gms.ads.AdView
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.widget.CustomEditText

// Views of activity_video_pager.xml
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.cardSearch: CardView get() = findViewById(R.id.cardSearch)
val Activity.searchEdit: CustomEditText get() = findViewById(R.id.searchEdit)
val Activity.btnCloseSearch: ImageButton get() = findViewById(R.id.btnCloseSearch)
val Activity.adView: AdView get() = findViewById(R.id.adView)
