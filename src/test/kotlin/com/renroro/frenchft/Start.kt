/*
 * Runs whatever activity the manifest marks as the launcher and gives the main looper a minute of
 * clock so document listeners and delayed text finish. It then prints which named sections are on
 * screen and what the slider, both grids, the welcome text and both ad containers hold.
 */
package com.renroro.frenchft

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start, not a test: launches the launcher activity that the manifest names and prints
 * what the home screen shows. Run by the README's start command, which names the document.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        val ids = linkedMapOf("progress bar" to R.id.progressbar, "popular" to R.id.popular_linear,
            "series" to R.id.series_linear, "welcome letters" to R.id.welcome_letters, "StartApp banner" to R.id.startAppBanner)
        // isShown is true only when the view and every ancestor are visible, so a section hidden
        // by its parent is left out.
        println("Visible: " + ids.filterValues { activity.findViewById<View>(it).isShown }.keys.joinToString())
        val slider = activity.findViewById<ViewGroup>(R.id.image_slider)
        println("Slider pages: " + (0 until slider.childCount).joinToString { slider.getChildAt(it).tag.toString() })
        for ((name, id) in listOf("Popular" to R.id.main_recycler, "Series" to R.id.main_recycler1)) {
            val grid = activity.findViewById<RecyclerView>(id)
            println("$name grid: " + (0 until grid.childCount).joinToString { grid.getChildAt(it).findViewById<TextView>(R.id.title).text })
        }
        println("Welcome text: " + activity.findViewById<TextView>(R.id.welcome_text).text)
        for ((name, id) in listOf("bannerContainer" to R.id.bannerContainer, "bottombanner" to R.id.bottombanner)) {
            val container = activity.findViewById<ViewGroup>(id)
            // Printing the child class names shows which ad SDK filled each container.
            println("$name holds: " + (0 until container.childCount).joinToString { container.getChildAt(it).javaClass.simpleName })
        }
    }
}
