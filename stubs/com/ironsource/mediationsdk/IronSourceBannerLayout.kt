// Stand-in for IronSource's banner: an empty FrameLayout that keeps its listener.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity) {
    var listener: BannerListener? = null
        private set

    fun setBannerListener(listener: BannerListener) {
        this.listener = listener
    }
}
