/*
 * Tests the home screen, MainActivity, against documents built from HOME. The screen fills a
 * slider and two three-column grids from comma-separated titles and images, hides the progress
 * bar, types a welcome text, sends the user to the store when French_live is false, and picks an
 * ad provider from French_provider1. The provider tests call the ad classes' saved listeners by
 * hand to check each fallback: startapp uses StartApp alone, unity falls back to IronSource, and
 * any other value uses IronSource and falls back to Unity.
 */
package com.renroro.frenchft

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val settings = AdSettings()

    @Before
    fun setUp() = resetAds()

    /**
     * Reads titles from the cards the RecyclerView has attached as child views, in layout order.
     */
    private fun titles(home: MainActivity, grid: Int) =
        home.findViewById<RecyclerView>(grid).childList().map { it.findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun goodDocumentFillsTheHomeScreen() {
        useDocument(*HOME)
        val home = launchHome()
        assertEquals(listOf("s1", "s2"), home.findViewById<ViewGroup>(R.id.image_slider).childList().map { it.tag })
        // French_title and French_image fill main_recycler, and French_title1 and French_image1
        // fill main_recycler1; each is split at commas and paired by position.
        for ((grid, titles, images) in listOf(Triple(R.id.main_recycler, listOf("Cinderella-Cendrillon", "Snow White"), listOf("i1", "i2")),
                Triple(R.id.main_recycler1, listOf("Red Hood"), listOf("j1")))) {
            val recycler = home.findViewById<RecyclerView>(grid)
            assertEquals(3, (recycler.layoutManager as GridLayoutManager).spanCount)
            assertEquals(titles, titles(home, grid))
            assertEquals(images, recycler.childList().map { glideModel(it.findViewById(R.id.image)) })
        }
        assertEquals(View.GONE, home.findViewById<View>(R.id.progressbar).visibility)
        for (id in listOf(R.id.popular_linear, R.id.series_linear, R.id.welcome_letters)) {
            assertEquals(View.VISIBLE, home.findViewById<View>(id).visibility)
        }
        val welcome = home.findViewById<TextView>(R.id.welcome_text)
        // The text appears a letter at a time on delayed tasks: after 300 ms only the first letter
        // shows, and a minute of looper time lets the whole text finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("W", welcome.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals("Welcome to\nFrench Fairy Tales", welcome.text.toString())
    }

    @Test
    fun notLiveSendsToTheStoreListing() {
        // With French_live false, the toast shows French_message and the market: link carries
        // French_deeplink; the grids get no adapter and the progress bar stays.
        useDocument(*HOME, "French_live" to "false")
        var home = launchHome()
        assertEquals("Update now", ShadowToast.getTextOfLatestToast())
        assertEquals("market://details?id=com.example.tales", shadowOf(home).nextStartedActivity.dataString)
        assertNull(home.findViewById<RecyclerView>(R.id.main_recycler).adapter)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.progressbar).visibility)

        // Where no app takes market:, the https listing opens.
        val app = RuntimeEnvironment.getApplication()
        val https = "https://play.google.com/store/apps/details?id=com.example.tales"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(https)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the market: intent fails and only the registered https listing can
        // start.
        shadowOf(app).checkActivities(true)
        home = launchHome()
        assertEquals(https, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun missingDocumentLeavesTheScreenAsItWas() {
        // A document that cannot be read leaves the screen as laid out: the progress bar shown,
        // the sections hidden and the slider empty.
        useMissingDocument()
        val home = launchHome()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.progressbar).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.popular_linear).visibility)
        assertEquals(0, home.findViewById<ViewGroup>(R.id.image_slider).childCount)
    }

    @Test
    fun pressingACardShadesItsRowAndStillClicks() {
        useDocument(*HOME)
        val home = launchHome()
        for (grid in listOf(R.id.main_recycler, R.id.main_recycler1)) {
            val card = home.findViewById<RecyclerView>(grid).getChildAt(0)
            val row = card.findViewById<View>(R.id.linear)
            // Events at (1,1) fall inside the card; the card's touch handling shades the inner row
            // on press and restores white on cancel and on release.
            fun touch(action: Int) = card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
            touch(MotionEvent.ACTION_DOWN)
            assertEquals(0x20000000, (row.background as ColorDrawable).color)
            touch(MotionEvent.ACTION_CANCEL)
            assertEquals(Color.WHITE, (row.background as ColorDrawable).color)
            touch(MotionEvent.ACTION_DOWN)
            touch(MotionEvent.ACTION_UP)
            assertEquals(Color.WHITE, (row.background as ColorDrawable).color)
            // View posts the click from ACTION_UP, so the looper must run before the started
            // activity appears.
            idle()
            assertEquals(load::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun tappingACardOpensThePlayer() {
        useDocument(*HOME)
        val home = launchHome()
        for ((grid, title) in listOf(R.id.main_recycler to "Snow White", R.id.main_recycler1 to "Red Hood")) {
            // The last card opens load with its own title as position and isMix true, in both
            // grids.
            home.findViewById<RecyclerView>(grid).childList().last().performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals(load::class.java.name, started.component!!.className)
            assertEquals(title, started.getStringExtra("position"))
            assertTrue(started.getBooleanExtra("isMix", false))
        }
    }

    @Test
    fun startAppProviderShowsStartApp() {
        useDocument(*HOME, "French_provider1" to "startapp")
        val home = launchHome()
        // StartApp is set up with its id, shows its interstitial at least once and reveals its
        // banner, while IronSource is never set up.
        assertEquals(settings.startAppId, StartAppSDK.appId)
        assertTrue(StartAppAd.shows > 0)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.startAppBanner).visibility)
        assertNull(IronSource.appKey)
    }

    @Test
    fun unityProviderShowsUnityAndFallsBackToIronSource() {
        useDocument(*HOME, "French_provider1" to "unity")
        val home = launchHome()
        assertEquals(settings.unityGameId, UnityAds.gameId)
        assertNull(IronSource.appKey)
        val init = UnityAds.initListener!!
        // After initialisation completes, bottombanner holds a 320 by 50 Unity banner loaded once.
        init.onInitializationComplete()
        val banner = home.findViewById<ViewGroup>(R.id.bottombanner).getChildAt(0) as BannerView
        assertEquals(listOf(320, 50, 1), listOf(banner.size.width, banner.size.height, banner.loads))
        UnityAds.loadListener!!.onUnityAdsAdLoaded("Interstitial_Android")
        // The ad loads first so that showing it is tried; a show failure, a load failure and an
        // init failure each set up IronSource, and appKey is cleared between them so each case is
        // proved on its own.
        UnityAds.showListener!!.onUnityAdsShowFailure("Interstitial_Android", null, null)
        assertEquals(settings.ironSourceAppKey, IronSource.appKey)
        IronSource.appKey = null
        UnityAds.loadListener!!.onUnityAdsFailedToLoad("Interstitial_Android", null, null)
        assertEquals(settings.ironSourceAppKey, IronSource.appKey)
        IronSource.appKey = null
        init.onInitializationFailed(null, null)
        assertEquals(settings.ironSourceAppKey, IronSource.appKey)
    }

    @Test
    fun otherProviderShowsIronSourceAndFallsBackToUnity() {
        useDocument(*HOME, "French_provider1" to "other")
        val home = launchHome()
        assertEquals(settings.ironSourceAppKey, IronSource.appKey)
        val container = home.findViewById<FrameLayout>(R.id.bannerContainer)
        val banner = container.getChildAt(0) as IronSourceBannerLayout
        assertSame(banner, IronSource.banner)
        // Hidden first so the assertion proves onBannerAdLoaded makes the banner visible.
        banner.visibility = View.GONE
        banner.listener!!.onBannerAdLoaded()
        assertEquals(View.VISIBLE, banner.visibility)
        assertInterstitialFallsBackToUnity()
        // A banner load failure removes the banner from its container, and StartApp is never shown
        // on this path.
        banner.listener!!.onBannerAdLoadFailed(IronSourceError("no fill"))
        assertEquals(0, container.childCount)
        assertFalse(StartAppAd.shows > 0)
    }
}
