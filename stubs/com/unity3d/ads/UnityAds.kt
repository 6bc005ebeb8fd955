// Stand-in for the Unity Ads SDK. No ad server is here, so it answers nothing by itself: it keeps
// the game id and the listeners that the app hands it, and a test answers through them.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

object UnityAds {
    /**
     * These enums have no constants here, unlike Unity Ads, where each lists its errors or
     * completion states.
     */
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError
    enum class UnityAdsShowError
    enum class UnityAdsShowCompletionState

    var gameId: String? = null
    var initListener: IUnityAdsInitializationListener? = null
    var loadListener: IUnityAdsLoadListener? = null
    var showListener: IUnityAdsShowListener? = null

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        this.gameId = gameId
        initListener = listener
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        loadListener = listener
    }

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        showListener = listener
    }
}
