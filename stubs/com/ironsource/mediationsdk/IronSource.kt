// Stand-in for the IronSource ads SDK. No ad server is here, so it answers nothing by itself: it
// keeps what the app hands it (app key, listeners, banner, load and show requests, the resumed
// activity), and a test answers through the kept listeners.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener

object IronSource {
    enum class AD_UNIT { INTERSTITIAL }

    var appKey: String? = null
    var initListener: InitializationListener? = null
    var interstitial: InterstitialListener? = null
    var banner: IronSourceBannerLayout? = null
    var interstitialLoads = 0
    var interstitialShows = 0
    var resumed: Activity? = null

    fun init(activity: Activity, appKey: String, listener: InitializationListener) {
        init(activity, appKey)
        initListener = listener
    }

    /**
     * The ad units are ignored here, while IronSource initializes only the units passed.
     */
    fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {
        this.appKey = appKey
    }

    fun onResume(activity: Activity) {
        resumed = activity
    }

    fun onPause(activity: Activity) {
        resumed = null
    }

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity)

    fun loadBanner(banner: IronSourceBannerLayout) {
        this.banner = banner
    }

    fun setInterstitialListener(listener: InterstitialListener?) {
        interstitial = listener
    }

    fun loadInterstitial() {
        interstitialLoads++
    }

    fun showInterstitial() {
        interstitialShows++
    }
}
