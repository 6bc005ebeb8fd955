package ui.cards

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.renroro.frenchft.MainActivity
import com.renroro.frenchft.R
import com.renroro.frenchft.load

/**
 * The click listener of the three adapters; kind tells them apart: 0 is MainListAdapter with an
 * ImageItem, 1 CardListAdapter with a CardItem and 2 SubListAdapter with a SubItem.
 */
class ItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val item: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            // The tapped video is embedded the way MultiCallback embeds the first one.
            val activity = view.context as load
            activity.currentYoutubeId = (item as SubItem).youtubeId
            val page = "<html><body style='margin:0;padding:0;'><iframe allow='fullscreen; autoplay;' id='player' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/" +
                activity.currentYoutubeId + "?autoplay=1&enablejsapi=1' frameborder='0'></iframe></body></html>"
            (activity.findViewCached(R.id.player) as WebView).loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
            return
        }
        val context = if (kind == 0) (adapter as MainListAdapter).getContext() else (adapter as CardListAdapter).getContext()
        val title = if (kind == 0) (item as ImageItem).title else (item as CardItem).title
        context.startActivity(Intent(context, load::class.java)
            .putExtra("position", title)
            .putExtra("isMix", (context as MainActivity).isMix))
    }
}
