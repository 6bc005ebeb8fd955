/*
 * Highlights a main-list row while pressed: touch down tints its linear layout, and up or cancel
 * returns it to white. Handling cancel means a scroll that takes over the gesture does not leave
 * the row tinted.
 */
package ui.cards

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.renroro.frenchft.R

class MainTouchListener(val holder: MainListAdapter.MainViewHolder): View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.parseColor("#20000000"))
            }
            MotionEvent.ACTION_UP -> {
                holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.WHITE)
            }
            MotionEvent.ACTION_CANCEL -> {
                holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.WHITE)
            }
        }
        // The view's own onTouchEvent result is returned so its click handling runs; without a
        // view the event is consumed.
        return if (view != null) {
            view.onTouchEvent(event)
        }
        else {
            true
        }
    }
}
