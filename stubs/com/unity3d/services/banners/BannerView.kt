// Stand-in for Unity Ads' banner: an empty View of the given size that keeps its listener and
// counts its load requests.
package com.unity3d.services.banners

import android.app.Activity
import android.view.View

class BannerView(activity: Activity, val placementId: String, val size: UnityBannerSize) : View(activity) {
    var listener: IListener? = null
    var loads = 0

    fun load() {
        loads++
    }

    interface IListener {
        fun onBannerLoaded(bannerView: BannerView?)
        fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerClick(bannerView: BannerView?)
        fun onBannerLeftApplication(bannerView: BannerView?)
    }
}

class UnityBannerSize(val width: Int, val height: Int)

class BannerErrorInfo
