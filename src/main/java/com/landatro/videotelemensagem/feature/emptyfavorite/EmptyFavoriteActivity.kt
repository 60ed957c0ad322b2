/*
 * Shows a fixed layout whose toolbar up arrow closes the screen; other screens open it with the
 * plain Intent from createIntent, which carries no extras.
 */
package com.landatro.videotelemensagem.feature.emptyfavorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.landatro.videotelemensagem.R
import kotlinx.android.synthetic.main.activity_empty_favorite.*

class EmptyFavoriteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_favorite)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up only finishes this activity, so the user returns to the screen below it in
                // the back stack.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, EmptyFavoriteActivity::class.java)
        }
    }
}
