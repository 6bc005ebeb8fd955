/*
 * Runs a screen that starts a Firestore read, whose result goes to StartupLoader along with three
 * empty lists, and that shows banner and interstitial ads from IronSource and Unity Ads.
 * initIronSource and initUnityAds each create a banner and request an interstitial. A failed init,
 * load or show on one network calls the other network's init, so control can pass back and forth
 * between them. The settings field supplies both networks' keys. interstitialListenerSet records
 * that IronSource holds this screen's interstitial listener, so that onDestroy can clear it.
 */
package com.renroro.frenchft

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.startup.StartupLoader
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class MainActivity : Activity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fstore : FirebaseFirestore
    lateinit var title: String
    /**
     * The IronSource app key and the Unity game id are cast to String when used. A non-String
     * value throws ClassCastException at that point.
     */
    val settings = AdSettings()
    /**
     * Filled only by findCachedViewById, keyed by view id.
     */
    private var viewCache = LinkedHashMap<Int, View?>()
    var isMix: Boolean = false
    lateinit var provider: String
    // Set once this screen hands IronSource its interstitial listener, which onDestroy clears.
    private var interstitialListenerSet = false

    companion object {
        /**
         * Exposed to Java callers as a static field rather than through a getter.
         */
        @JvmField
        val initialValue = 0
    }

    /**
     * The item lists begin empty and are handed to StartupLoader. The Firestore completion
     * listener fills them, so they must not be read here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Called before any other setup in this screen, so the StartApp splash ad is turned off
        // before the content is built.
        StartAppAd.disableSplash();

        fstore = FirebaseFirestore.getInstance()

        val popularItems = ArrayList<String>()
        val seriesItems = ArrayList<String>()
        val sliderItems = ArrayList<String>()
        // StartupLoader gets the lists in slider, popular, series order, which is not the order
        // they are declared in above.
        fstore.a().a().a().addOnCompleteListener(StartupLoader(this, sliderItems, popularItems, seriesItems ))

    }

    override fun onPause() {
        // IronSource is told about the pause before the activity itself pauses.
        IronSource.onPause(this)
        // Call the method in the super class
        super.onPause()
    }

    override fun onResume() {
        IronSource.onResume(this)
        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen's decor areas.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Sticky immersive mode hides the navigation bar; a swipe shows it briefly, and it hides
        // again on its own. These flags are set on every resume, not once in onCreate.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        super.onResume()
    }

    // IronSource keeps its listener past this screen, so the one set here goes with it.
    override fun onDestroy() {
        // Clearing only when the flag is set leaves alone any listener another screen installed,
        // if this screen never set one.
        if (interstitialListenerSet) IronSource.setInterstitialListener(null)
        super.onDestroy()
    }

    /**
     * Each call creates and adds a new banner, so every fallback from Unity adds another banner
     * view to bannerContainer.
     */
    fun initIronSource() {
        //banner IronSource
        IronSource.init(this, settings.ironSourceAppKey as String, IronSourceInitListener())

        // The layout must contain bannerContainer; otherwise the null result fails on assignment
        // to this non-null type.
        var mBannerLayout: FrameLayout = findViewById(R.id.bannerContainer);
        var mBanner: IronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        // Index 0 makes the banner the first child, drawn beneath any existing children, at full
        // width and its own height.
        mBannerLayout.addView(mBanner, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Raises the container above its siblings so the banner is not covered.
        mBannerLayout.bringToFront()
        // The container is passed as well so that a failed load can empty it.
        mBanner.setBannerListener(
            BannerAdListener(
                mBanner, mBannerLayout
            )
        );

        IronSource.loadBanner(mBanner);

        //interstitial IronSource
        IronSource.setInterstitialListener(object: InterstitialListener {
            override fun onInterstitialAdReady() {
                // The interstitial is shown as soon as it is ready, with no check of screen state.
                IronSource.showInterstitial();
            }

            override fun onInterstitialAdLoadFailed(p0: com.ironsource.mediationsdk.logger.IronSourceError?) {
                // A failed IronSource load hands the interstitial over to Unity Ads.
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
        IronSource.loadInterstitial();
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    // Only views that were found are cached
    fun findCachedViewById(id: Int): View? {
        // A miss means the view was never found, since nulls are not stored. For example, the
        // first call for an id runs findViewById, and later calls return the cached view.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    class BannerAdListener(private val banner: IronSourceBannerLayout, private val container: FrameLayout) : BannerListener {
        override fun onBannerAdLoaded() {
            // The banner is made visible only once an ad has loaded.
            banner.visibility = View.VISIBLE
        }

        override fun onBannerAdLoadFailed(error: com.ironsource.mediationsdk.logger.IronSourceError) {
            Log.d("TAG11", error.toString())
            // On failure every child of the container is removed, including the banner, leaving
            // the container empty.
            container.removeAllViews()
        }

        override fun onBannerAdClicked() {

        }

        override fun onBannerAdScreenPresented() {

        }

        override fun onBannerAdScreenDismissed() {

        }

        override fun onBannerAdLeftApplication() {

        }

    }

    /**
     * The completion callback is empty; initIronSource issues its load calls right after init
     * without waiting for it.
     */
    class IronSourceInitListener : InitializationListener {
        override fun onInitializationComplete() {

        }
    }

    fun initUnityAds() {
        // The third argument, false, turns off Unity test mode.
        UnityAds.initialize(this.applicationContext, settings.unityGameId as String, false, object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                // A 320x50 banner for the "Banner_Android" placement, bound to this activity.
                val bannerView = BannerView(this@MainActivity, "Banner_Android", UnityBannerSize(320, 50))
                bannerView.listener = UnityBannerListener()
                // Each completed initialization adds another BannerView to bottombanner.
                val bannerContainer = findViewById<RelativeLayout>(R.id.bottombanner)
                bannerContainer.addView(bannerView)
                bannerView.load()

                // The show listener is built first because the load listener needs it to show the
                // ad when loading finishes.
                val showListener = UnityInterstitialShowListener(this@MainActivity)
                val loadListener = UnityInterstitialLoadListener(this@MainActivity, showListener)
                UnityAds.load("Interstitial_Android", loadListener)
            }

            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
                // A failed Unity init falls back to IronSource for both banner and interstitial.
                initIronSource()
                Log.e("UnityAdsExample", "Unity Ads initialization failed with error: )")
            }
        })
    }

    /**
     * Every callback is empty, so a Unity banner failure triggers no fallback.
     */
    class UnityBannerListener : BannerView.IListener {
        override fun onBannerLoaded(bannerView: BannerView?) {
        }

        override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
        }

        override fun onBannerClick(bannerView: BannerView?) {
        }

        override fun onBannerLeftApplication(bannerView: BannerView?) {
        }
    }

    class UnityInterstitialLoadListener(private val activity: MainActivity, private val showListener: UnityInterstitialShowListener) : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String?) {
            // Shows the interstitial with default options as soon as it loads.
            UnityAds.show(activity, "Interstitial_Android", UnityAdsShowOptions(), showListener)
        }

        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
            // Handle the failure, potentially falling back to another ad network
            activity.initIronSource()
        }
    }

    class UnityInterstitialShowListener(private val activity: MainActivity) : IUnityAdsShowListener {
        /**
         * A show failure sends this screen back to IronSource.
         */
        override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
            // Handle the failure, potentially falling back to another ad network
            activity.initIronSource()
        }
        override fun onUnityAdsShowStart(placementId: String?) {
        }
        override fun onUnityAdsShowClick(placementId: String?) {
        }
        override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        }
    }

}
