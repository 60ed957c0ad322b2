/*
 * Shows a splash layout while an interstitial ad loads, then opens the category screen at most
 * once. onCreate starts the ad load and a 5000 ms timer. Whichever comes first of the timer, the
 * ad closing or the ad failing to load calls navigateToCategory. The navigated flag and the
 * handler are shared with the nested listener. onDestroy sets the flag, so late ad callbacks
 * neither show the ad nor start a new screen.
 */
package com.landatro.videotelemensagem.feature.splash

import android.os.Bundle
import android.os.Handler
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.landatro.videotelemensagem.R
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import ui.base.BaseActivity

class SplashActivity : BaseActivity() {

    /**
     * Guards both navigation and showing the ad; nothing sets it back to false.
     */
    private var navigated = false
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.banner_ad_interstitial)
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
        interstitialAd.adListener = InterstitialListener(interstitialAd, this)
        // Fall back to the main screen if the ad does not show up in time
        handler.postDelayed({ navigateToCategory() }, 5000)
    }

    override fun onDestroy() {
        navigated = true
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun navigateToCategory() {
        handler.removeCallbacksAndMessages(null)
        if (!navigated) {
            startActivity(CategoryActivity.newIntent(this))
            finish()
        }
        navigated = true
    }

    class InterstitialListener(private val interstitialAd: InterstitialAd, private val activity: SplashActivity) : AdListener() {
        override fun onAdClosed() {
            activity.navigateToCategory()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            activity.navigateToCategory()
        }

        override fun onAdLoaded() {
            // Cancels the timeout, so from here only onAdClosed leads on to the category screen.
            activity.handler.removeCallbacksAndMessages(null)
            if (!activity.navigated) interstitialAd.show()
        }
    }
}
