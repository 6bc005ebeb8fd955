/*
 * Binds a list of ImageItem into rows using the same main_list_card layout as CardListAdapter,
 * setting the title text and loading imageUrl into the image view through Glide. Each row gets a
 * MainTouchListener for press feedback and an ItemClickListener given this adapter, the item and
 * the value 0.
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

class MainListAdapter(private var items: ArrayList<ImageItem>?,
                      private var activity: MainActivity?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MainViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Captured from the parent when a holder is created; because it is lateinit, reading it before
     * the first onCreateViewHolder throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun getContext(): Context {
        return context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_list_card, parent, false)
        context = parent.context
        return MainViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MainViewHolder
        // items must be non-null here and in getItemCount, which both dereference it with !!.
        val item = items!![position]
        viewHolder.itemView.findViewById<TextView>(R.id.title).text = item.title
        Glide.with(getContext()).load(item.imageUrl).into(viewHolder.itemView.findViewById<ImageView>(R.id.image))

        // Listeners are set on every bind, replacing those a recycled view kept from its previous
        // item.
        viewHolder.itemView.setOnTouchListener(MainTouchListener(viewHolder))
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, item, 0))
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
