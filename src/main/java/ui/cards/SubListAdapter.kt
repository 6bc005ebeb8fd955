/*
 * Binds SubItem entries into rows inflated from sub_list_card, showing each entry's YouTube
 * thumbnail, which Glide fetches from a URL built around its youtubeId. Clicks go to an
 * ItemClickListener given this adapter, the item and the value 2; no touch listener is attached,
 * so these rows get no press highlight.
 */
package ui.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renroro.frenchft.R
import com.renroro.frenchft.load

class SubListAdapter(sub_items: ArrayList<SubItem>,
                      private var activity: load?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SubViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The constructor list is held in a nullable field; count and bind dereference it with !!, so
     * it must stay non-null.
     */
    private var items: ArrayList<SubItem>? = sub_items

    private lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taken before inflation because the inflater is built from it, and Glide reuses it during
        // binding.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.sub_list_card, parent, false)
        return SubViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubViewHolder
        val item = items!![position]
        val YoutubeId = item.youtubeId

        Glide.with(context).load("https://i.ytimg.com/vi/$YoutubeId/hqdefault.jpg").into(viewHolder.itemView.findViewById<ImageView>(
            R.id.sub_image))
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, item, 2))
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
