/*
 * Gives a card row press feedback by tinting its linear layout on touch down and restoring white
 * on up or cancel, then passes the event on to the view's own onTouchEvent.
 */
package ui.cards

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.renroro.frenchft.R

class CardTouchListener(val holder: CardListAdapter.CardViewHolder): View.OnTouchListener {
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
        // Returning the view's own result keeps its normal click handling, so a click listener set
        // on the row still fires; with no view the event is consumed.
        return if (view != null) {
            view.onTouchEvent(event)
        }
        else {
            true
        }
    }
}
