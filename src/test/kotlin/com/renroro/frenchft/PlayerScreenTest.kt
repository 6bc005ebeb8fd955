/*
 * Tests the player screen, load, which takes a title in the position extra and a mix flag in
 * isMix. It reads that title's comma-separated YouTube ids from the document, shows their
 * thumbnails in a two-column grid and embeds one video in a WebView. The ad tests show that the
 * player's fallbacks differ from the home screen's, and the last test follows when each activity
 * reports resume and pause to IronSource.
 */
package com.renroro.frenchft

import android.content.Intent
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val settings = AdSettings()

    @Before
    fun setUp() = resetAds()

    private fun launchPlayer(position: String, mix: Boolean) = launch(load::class.java,
        Intent(RuntimeEnvironment.getApplication(), load::class.java).putExtra("position", position).putExtra("isMix", mix))

    // The ids that the player's grid shows, in its order, from their thumbnails.
    private fun shownIds(player: load) = player.findViewById<RecyclerView>(R.id.sub_recycler).childList()
        .map { glideModel(it).removePrefix("https://i.ytimg.com/vi/").removeSuffix("/hqdefault.jpg") }

    /**
     * The HTML the WebView last loaded with a base URL, or null when nothing was loaded.
     */
    private fun embedded(player: load) = shadowOf(player.findViewById<WebView>(R.id.player)).lastLoadDataWithBaseURL?.data

    private fun embedPage(id: String) = "<html><body style='margin:0;padding:0;'><iframe allow='fullscreen; autoplay;' id='player' type='text/html' " +
        "width='100%' height='100%' src='https://www.youtube.com/embed/$id?autoplay=1&enablejsapi=1' frameborder='0'></iframe></body></html>"

    @Test
    fun playerShowsTheTitlesVideos() {
        useDocument("French_Cinderella" to "v1,v2,v3")
        // Both the full title Cinderella-Cendrillon here and the bare Cinderella in later tests
        // read French_Cinderella.
        val player = launchPlayer("Cinderella-Cendrillon", false)
        assertEquals(listOf("v1", "v2", "v3"), shownIds(player))
        val grid = player.findViewById<RecyclerView>(R.id.sub_recycler)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(embedPage("v1"), embedded(player))
        val web = player.findViewById<WebView>(R.id.player)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals(player.customUserAgent, web.settings.userAgentString)
        assertEquals(ContextCompat.getColor(player, R.color.for_load_statusbar_color), player.window.statusBarColor)
    }

    @Test
    fun mixModeShowsEveryMixIdInRandomOrder() {
        useDocument("French_Mix" to "a,b,a,c", "French_Cinderella" to "v1")
        val player = launchPlayer("Cinderella", true)
        val ids = shownIds(player)
        // In mix mode French_Mix is read instead of the title's key, duplicates are kept and the
        // order is shuffled, so the test compares sorted ids and checks that whichever id comes
        // first is embedded.
        assertEquals(listOf("a", "a", "b", "c"), ids.sorted())
        assertEquals(embedPage(ids[0]), embedded(player))
    }

    @Test
    fun tappingAVideoPlaysIt() {
        useDocument("French_Cinderella" to "v1,v2")
        val player = launchPlayer("Cinderella", false)
        // Tapping the second thumbnail makes v2 the current id and reloads the embed page with it.
        player.findViewById<RecyclerView>(R.id.sub_recycler).getChildAt(1).performClick()
        assertEquals("v2", player.currentYoutubeId)
        assertEquals(embedPage("v2"), embedded(player))
    }

    @Test
    fun missingDocumentLeavesThePlayerEmpty() {
        useMissingDocument()
        val player = launchPlayer("Cinderella", false)
        // Without a document there is no grid adapter and no page, and neither ad SDK is set up.
        assertNull(player.findViewById<RecyclerView>(R.id.sub_recycler).adapter)
        assertNull(embedded(player))
        assertNull(IronSource.appKey)
        assertNull(UnityAds.gameId)
    }

    @Test
    fun unityProviderStartsUnitysInterstitial() {
        useDocument("French_Cinderella" to "v1", "French_provider1" to "unity")
        launchPlayer("Cinderella", false)
        assertEquals(settings.unityGameId, UnityAds.gameId)
        assertNull(IronSource.appKey)
        // Unlike the home screen, a Unity init failure or show failure here does not start
        // IronSource; only a load failure does, and IronSource then loads one interstitial.
        UnityAds.initListener!!.onInitializationFailed(null, null)
        assertNull(IronSource.appKey)
        UnityAds.initListener!!.onInitializationComplete()
        UnityAds.loadListener!!.onUnityAdsAdLoaded("Interstitial_Android")
        UnityAds.showListener!!.onUnityAdsShowFailure("Interstitial_Android", null, null)
        assertNull(IronSource.appKey)
        UnityAds.loadListener!!.onUnityAdsFailedToLoad("Interstitial_Android", null, null)
        assertEquals(settings.ironSourceAppKey, IronSource.appKey)
        assertEquals(1, IronSource.interstitialLoads)
    }

    @Test
    fun otherProviderStartsIronSourcesInterstitial() {
        useDocument("French_Cinderella" to "v1", "French_provider1" to "other")
        launchPlayer("Cinderella", false)
        // Unity stays unset until the IronSource interstitial fails.
        assertEquals(settings.ironSourceAppKey, IronSource.appKey)
        assertNull(UnityAds.gameId)
        assertInterstitialFallsBackToUnity()
    }

    @Test
    fun ironSourceHearsOfResumeAndPause() {
        useDocument(*HOME)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertSame(home.get(), IronSource.resumed)
        home.pause()
        assertNull(IronSource.resumed)
        // For the player, IronSource.resumed is already set when start() returns and is cleared
        // only at stop(), not at pause().
        val player = Robolectric.buildActivity(load::class.java).create().start()
        assertSame(player.get(), IronSource.resumed)
        player.resume().pause()
        assertSame(player.get(), IronSource.resumed)
        player.stop()
        assertNull(IronSource.resumed)
    }
}
