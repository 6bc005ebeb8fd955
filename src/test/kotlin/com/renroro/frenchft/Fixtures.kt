/*
 * Helpers shared by the screen tests: they write the document that screens read from Firestore,
 * clear the static state the ad classes keep between tests, launch an activity through its whole
 * start-up and drain the main looper, and read back what views show. A test calls resetAds first,
 * then sets the document, then launches the screen, because the document's path travels in a
 * system property.
 */
package com.renroro.frenchft

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.IronSource
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// A document for the home screen; later pairs given to useDocument replace its fields.
val HOME = arrayOf<Pair<String, Any>>(
    "French_image_slider" to "s1,s2", "French_live" to "true", "French_deeplink" to "com.example.tales",
    "French_message" to "Update now", "French_Mix_Status" to true, "French_title" to "Cinderella-Cendrillon,Snow White",
    "French_image" to "i1,i2", "French_title1" to "Red Hood", "French_image1" to "j1", "French_provider1" to "ironsource")

// Points the Firestore stand-in at a new document with these fields.
fun useDocument(vararg fields: Pair<String, Any>) {
    val file = File.createTempFile("document", ".json")
    file.deleteOnExit()
    // mapOf keeps the last value for a repeated key, so HOME followed by French_live to false
    // writes false; Boolean values stay JSON booleans.
    file.writeText(JSONObject(mapOf(*fields)).toString())
    System.setProperty(FirebaseFirestore.PROPERTY, file.path)
}

fun useMissingDocument() = System.setProperty(FirebaseFirestore.PROPERTY, "/nonexistent/document.json")

// Forgets what the ad stand-ins kept from an earlier test.
fun resetAds() {
    // These fields are static and outlive a test in the same JVM, so without this a later test
    // would see an earlier one's keys, listeners and counts; tearDown drops Glide's singleton for
    // the same reason.
    IronSource.appKey = null
    IronSource.interstitial = null
    IronSource.banner = null
    IronSource.interstitialLoads = 0
    IronSource.interstitialShows = 0
    UnityAds.gameId = null
    UnityAds.loadListener = null
    UnityAds.showListener = null
    StartAppSDK.appId = null
    StartAppAd.shows = 0
    Glide.tearDown()
}

// Starts an activity as the system does, and lets the document's listeners run.
fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
    // setup() runs create, start, postCreate and resume and makes the activity visible; idle then
    // runs the tasks posted meanwhile.
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    return activity
}

fun launchHome(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    return launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

// Answers the interstitial listener that a screen gave IronSource: once loaded it is shown, and a
// load or a show failure each starts Unity Ads.
fun assertInterstitialFallsBackToUnity() {
    assertEquals(1, IronSource.interstitialLoads)
    IronSource.interstitial!!.onInterstitialAdReady()
    assertEquals(1, IronSource.interstitialShows)
    IronSource.interstitial!!.onInterstitialAdLoadFailed(null)
    assertEquals(AdSettings().unityGameId, UnityAds.gameId)
    // Cleared so the next assertion proves the show failure also starts Unity, apart from the load
    // failure's earlier call.
    UnityAds.gameId = null
    IronSource.interstitial!!.onInterstitialAdShowFailed(null)
    assertEquals(AdSettings().unityGameId, UnityAds.gameId)
}

/**
 * Runs the tasks due now on the paused main looper without moving its clock, so delayed tasks stay
 * pending.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun ViewGroup.childList(): List<View> = (0 until childCount).map { getChildAt(it) }

// The model of the Glide request that the image view shows.
fun glideModel(view: View): String = Regex("model=([^,]*)").find(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString())!!.groupValues[1]
