/*
 * Binds a list of CardItem into RecyclerView rows inflated from main_list_card, putting each
 * item's title in the title view and loading its imageUrl into the image view through Glide. Each
 * bind attaches a CardTouchListener for press feedback and an ItemClickListener given this
 * adapter, the item and the value 1.
 */
package ui.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renroro.frenchft.MainActivity
import com.renroro.frenchft.R

class CardListAdapter(private var items: ArrayList<CardItem>?,
                      private val activity: MainActivity?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, and RecyclerView creates a holder before binding one, so it
     * is set by the time onBindViewHolder reads it through getContext.
     */
    private lateinit var context: Context

    fun getContext(): Context {
        return context
    }

    class CardViewHolder(view:View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_list_card, parent, false)
        context = parent.context
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CardViewHolder.
        val viewHolder = holder as CardViewHolder
        val item = items!![position]
        viewHolder.itemView.findViewById<TextView>(R.id.title).text = item.title
        Glide.with(getContext()).load(item.imageUrl).into(viewHolder.itemView.findViewById<ImageView>(R.id.image))
        viewHolder.itemView.setOnTouchListener(CardTouchListener(viewHolder))
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, item, 1))
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
