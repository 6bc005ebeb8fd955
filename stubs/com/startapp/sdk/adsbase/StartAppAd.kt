// Stand-in for the StartApp SDK: no ad server is here; it keeps the app id and counts the ads the
// app asks to show.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppAd {
    var splashDisabled = false
    var shows = 0

    fun disableSplash() {
        splashDisabled = true
    }

    fun showAd(context: Context) {
        shows++
    }
}

object StartAppSDK {
    var appId: String? = null

    fun init(context: Context, appId: String?) {
        this.appId = appId
    }
}
