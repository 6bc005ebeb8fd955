/*
 * Runs a screen opened with "position" and "isMix" intent extras. It colors the status bar, takes
 * name from the part of position before the first "-", and starts two Firestore reads handled by
 * PlayerAdsStarter and MultiCallback. Interstitial ads alternate between the networks: an
 * IronSource load or show failure calls initUnityAds, and a Unity load failure calls
 * initIronSourceInterstitial. A Unity init failure ends the chain. The IronSource listener is
 * recorded in interstitialListenerSet so that onDestroy can clear it.
 */
package com.renroro.frenchft

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.applovin.exoplayer2.a.MultiCallback
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import kotlin.jvm.internal.Ref.ObjectRef

class load : Activity() {

    lateinit var fstore : FirebaseFirestore
    lateinit var youtubeIds: ArrayList<String>
    lateinit var name: String
    val adConfig = AdSettings()
    var youtubeId: String? = null
    /**
     * Public field for Java callers, set from the "isMix" extra, which defaults to false.
     */
    @JvmField var mixMode: Boolean = false
    val customUserAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"

    private var viewCache = LinkedHashMap<Int, View?>()
    @JvmField var currentYoutubeId: String = ""
    // Set once this screen hands IronSource its interstitial listener, which onDestroy clears.
    private var interstitialListenerSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load)

        // statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.for_load_statusbar_color)
        }

        // A mutable holder, so whoever receives it can read or replace the shared list through
        // element.
        val subItems = ObjectRef<ArrayList<String>>()
        subItems.element = ArrayList()
        // A missing extra becomes the text "null" through String.valueOf. For example, "12-3"
        // gives "12", and a value with no "-" is kept whole.
        name = java.lang.String.valueOf(intent.getStringExtra("position")).split("-")[0]
        mixMode = intent.getBooleanExtra("isMix",false)

        fstore = FirebaseFirestore.getInstance()
        // Two separate reads with separate callbacks; this code does not fix the order in which
        // they complete.
        fstore.a().a().a().addOnCompleteListener(PlayerAdsStarter(this, 16))
        fstore.a().a().a().addOnCompleteListener(MultiCallback(this, subItems, 14))
    }

    override fun onStart() {
        // IronSource is paired with onStart and onStop here, so the SDK sees the screen as active
        // whenever it is visible.
        IronSource.onResume(this)
        super.onStart()
    }

    override fun onStop() {
        IronSource.onPause(this)
        super.onStop()
    }

    // IronSource keeps its listener past this screen, so the one set here goes with it.
    override fun onDestroy() {
        // Clears the listener only if this screen set one.
        if (interstitialListenerSet) IronSource.setInterstitialListener(null)
        super.onDestroy()
    }


    //interstitial IronSource
    fun initIronSourceInterstitial() {
        // Initializes only the interstitial ad unit; this screen has no banner.
        IronSource.init(this, adConfig.ironSourceAppKey as String, IronSource.AD_UNIT.INTERSTITIAL)
        IronSource.loadInterstitial()
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                // Shows the ad as soon as it is ready.
                IronSource.showInterstitial();
            }

            override fun onInterstitialAdLoadFailed(p0: com.ironsource.mediationsdk.logger.IronSourceError?) {
                // Load and show failures both hand over to Unity Ads.
                initUnityAds()
            }

            override fun onInterstitialAdOpened() {

            }

            override fun onInterstitialAdClosed() {

            }

            override fun onInterstitialAdShowSucceeded() {

            }

            override fun onInterstitialAdShowFailed(p0: com.ironsource.mediationsdk.logger.IronSourceError?) {
                initUnityAds()
            }

            override fun onInterstitialAdClicked() {

            }
        })
        interstitialListenerSet = true
    }

    fun initUnityAds() {
        // Cast before initialize is called, so a non-String id throws before Unity is contacted.
        val gameId = adConfig.unityGameId as String

        UnityAds.initialize(this.applicationContext, gameId, false, object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                val showListener = ShowInterstitialListener()
                val loadListener = LoadInterstitialListener(this@load, showListener)
                UnityAds.load("Interstitial_Android", loadListener)
            }
            // Empty: a failed Unity init tries no other network.
            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
            }
        })
    }

    // Only views that were found are cached
    fun findViewCached(id: Int): View? {
        // Only found views are stored, so a miss reruns findViewById.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Every callback is empty; once shown, the ad's outcome is ignored.
     */
    class ShowInterstitialListener: IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        }

        override fun onUnityAdsShowStart(placementId: String?) {
        }

        override fun onUnityAdsShowClick(placementId: String?) {
        }

        override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        }
    }

    class LoadInterstitialListener(private val activity:load, private val showListener: ShowInterstitialListener): IUnityAdsLoadListener{
        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
            // Handle the failure, potentially falling back to another ad network
            activity.initIronSourceInterstitial()
        }
        override fun onUnityAdsAdLoaded(placementId: String?) {
            // Shows the loaded interstitial with default options through the shared show listener.
            UnityAds.show(activity, "Interstitial_Android", UnityAdsShowOptions(), showListener)
        }
    }
}
