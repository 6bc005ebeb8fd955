/*
 * Implements two unrelated callbacks over four untyped constructor values whose meaning depends on
 * which callback runs. As a database function it treats them as a store, query text, map and
 * cursor builder, and runs the query. As a remote-config listener it treats them as the activity
 * and three lists, then either sends the user to a store page or fills the slider and two grids
 * and starts an ad provider. The casts fail if the values were supplied for the other use.
 */
package app.startup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import believe.cht.fadeintextview.TextView
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jetradarmobile.snowfall.SnowfallView
import com.renroro.frenchft.MainActivity
import com.renroro.frenchft.R
import com.startapp.sdk.ads.banner.BannerBase
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import slides.Item
import records.Cursor
import ui.cards.CardItem
import ui.cards.CardListAdapter
import ui.cards.ImageItem
import ui.cards.MainListAdapter
import config.RemoteConfig

// Serves both as a database query callback and as the remote config completion listener;
// the four values hold different things for each of the two uses.
public class StartupLoader(public val `$this`: Any?, public val `$queryStatement`: Any?, public val `$mapper`: Any?, public val `$remoteConfig`: Any?) : SQLiteStore.DatabaseFunction<SQLiteDatabase, Cursor>, OnCompleteListener<RemoteConfig> {
  /**
   * The query runs with an empty argument array, so it must hold no ? placeholders; the cursor and
   * a reader built from the other three values go to withCursor, whose result is returned.
   */
  public override fun apply(database: SQLiteDatabase): Cursor {
    val store = `$this` as SQLiteStore
    val query = `$queryStatement` as String
    val map = `$mapper` as Map<*, *>
    val builder = `$remoteConfig` as Cursor.Builder
    return SQLiteStore.withCursor(database.rawQuery(query, arrayOf<String>()), com.applovin.exoplayer2.a.TotalsReader(store, map, builder, 4))
  }

  public override fun onComplete(task: Task<RemoteConfig>) {
    val activity = `$this` as MainActivity
    val imageItem = `$queryStatement` as ArrayList<Item>
    val movieList = `$mapper` as ArrayList<ImageItem>
    val cardItem = `$remoteConfig` as ArrayList<CardItem>
    // A failed task does nothing at all; the views stay as they were.
    if (task.isSuccessful) {
      val remoteConfig: RemoteConfig = task.result!!
      // Keys are the activity's prefix plus a suffix, e.g. prefix fr gives fr_live; a null prefix
      // puts the text null in the key.
      val imageSlider: String? = remoteConfig.getString((activity.settings.keyPrefix as String?) + "_image_slider")
      val live: String? = remoteConfig.getString((activity.settings.keyPrefix as String?) + "_live")
      val deeplink: String? = remoteConfig.getString((activity.settings.keyPrefix as String?) + "_deeplink")
      val mixStatus: Boolean? = remoteConfig.getValue((activity.settings.keyPrefix as String?) + "_Mix_Status", Boolean::class.javaObjectType)
      // A missing Mix_Status value leaves isMix false.
      activity.isMix = mixStatus ?: false
      Log.d("titlee", "$deeplink")
      val message: String? = remoteConfig.getString((activity.settings.keyPrefix as String?) + "_message")
      // The slider value is required; "a.jpg,b.jpg" appends two Items, in that order, to the
      // passed list.
      val sliderUrls: Array<String> = imageSlider!!.split(",").toTypedArray()
      for (value in sliderUrls) {
        val _item: Item = Item(value)
        imageItem.add(_item)
      }
      // Only the exact text false blocks the app, showing the message and opening the deeplink
      // package's store page; any other value, null included, shows the content.
      if (live == "false") {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        // The store app URI is tried first; if no activity handles it, the same package opens
        // through the web store address.
        try {
          activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$deeplink")))
        } catch (e: ActivityNotFoundException) {
          activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$deeplink")))
        }
      } else {
        (activity.findCachedViewById(R.id.progressbar) as ProgressBar).visibility = View.GONE
        (activity.findCachedViewById(R.id.popular_linear) as LinearLayout).visibility = View.VISIBLE
        (activity.findCachedViewById(R.id.series_linear) as LinearLayout).visibility = View.VISIBLE
        (activity.findCachedViewById(R.id.welcome_letters) as RelativeLayout).visibility = View.VISIBLE
        val slider = activity.findCachedViewById(R.id.image_slider) as ImageSlider
        ImageSlider.a(slider, imageItem)
        // These keys use the fixed French prefix, not the settings prefix.
        val title: String? = remoteConfig.getString("French" + "_title")
        val on: String? = remoteConfig.getString("French" + "_image")
        Log.d("titlee", "$title")
        Log.d("titlee", "$on")
        Log.d("titlee", "French" + "_titlee")
        // Titles and images pair by index: titles A,B with images u1,u2 give ImageItem(u1, A) then
        // ImageItem(u2, B); the image list needs at least as many entries as titles, and a null
        // title throws.
        val imgs: Array<String>? = on?.split(",")?.toTypedArray()
        val texts: Array<String> = title!!.split(",").toTypedArray()
        // The grid and a fresh adapter are set on every pass, so the last one leaves a
        // three-column grid over all items.
        for (_it in texts.indices) {
          val imaj: String = imgs!![_it]
          val tit: String = texts[_it]
          val temp: ImageItem = ImageItem(imaj, tit)
          movieList.add(temp)
          (activity.findCachedViewById(R.id.main_recycler) as RecyclerView).setHasFixedSize(true)
          val listAdapter: MainListAdapter = MainListAdapter(movieList, activity)
          (activity.findCachedViewById(R.id.main_recycler) as RecyclerView).setLayoutManager(GridLayoutManager(activity.applicationContext, 3))
          (activity.findCachedViewById(R.id.main_recycler) as RecyclerView).setNestedScrollingEnabled(false)
          (activity.findCachedViewById(R.id.main_recycler) as RecyclerView).setAdapter(listAdapter)
        }
        // The second grid repeats this pairing with the title1 and image1 keys, building
        // CardItems.
        val title1: String? = remoteConfig.getString("French" + "_title1")
        val on1: String? = remoteConfig.getString("French" + "_image1")
        val imgs1: Array<String>? = on1?.split(",")?.toTypedArray()
        val texts1: Array<String> = title1!!.split(",").toTypedArray()
        for (_it in texts1.indices) {
          val imaj1: String = imgs1!![_it]
          val tit1: String = texts1[_it]
          val temp1: CardItem = CardItem(imaj1, tit1)
          cardItem.add(temp1)
          (activity.findCachedViewById(R.id.main_recycler1) as RecyclerView).setHasFixedSize(true)
          val listAdapter1: CardListAdapter = CardListAdapter(cardItem, activity)
          (activity.findCachedViewById(R.id.main_recycler1) as RecyclerView).setLayoutManager(GridLayoutManager(activity.applicationContext, 3))
          (activity.findCachedViewById(R.id.main_recycler1) as RecyclerView).setNestedScrollingEnabled(false)
          (activity.findCachedViewById(R.id.main_recycler1) as RecyclerView).setAdapter(listAdapter1)
        }
        // toString turns a missing value into the text null, which matches no provider name and
        // falls to the last branch.
        val provid: String = remoteConfig.getString("French" + "_provider1").toString()
        activity.provider = provid
        // For startapp the SDK starts with the activity's app id, ads are requested and the banner
        // is shown.
        if (provid == "startapp") {
          StartAppSDK.init(activity, activity.settings.startAppId as String?)
          StartAppAd.showAd(activity)
          StartAppAd.showAd(activity)
          activity.findViewById<BannerBase>(R.id.startAppBanner).visibility = View.VISIBLE
        } else if (activity.provider == "unity") {
          activity.initUnityAds()
        } else {
          // Any other provider turns off the splash and uses the activity's IronSource setup.
          StartAppAd.disableSplash()
          activity.initIronSource()
        }
        (activity.findCachedViewById(R.id.welcome_text) as TextView).setLetterDuration(300)
        (activity.findCachedViewById(R.id.welcome_text) as TextView).setText("Welcome to\n" + "French Fairy Tales")
        (activity.findCachedViewById(R.id.welcome_text) as TextView).bringToFront()
        (activity.findCachedViewById(R.id.snow) as SnowfallView).bringToFront()
      }
    }
  }
}
