// Stand-in for the fade-in TextView library: setText(String) shows the text a letter at a time,
// one more every letter duration.
package believe.cht.fadeintextview

import android.content.Context
import android.util.AttributeSet

class TextView(context: Context, attrs: AttributeSet?) : android.widget.TextView(context, attrs) {
    private var letterDuration = 50L
    private var fullText = ""
    private var shown = 0
    private val nextLetter = object : Runnable {
        override fun run() {
            shown++
            setText(fullText.subSequence(0, shown))
            if (shown < fullText.length) postDelayed(this, letterDuration)
        }
    }

    fun setLetterDuration(ms: Int) {
        letterDuration = ms.toLong()
    }

    fun setText(text: String) {
        removeCallbacks(nextLetter)
        fullText = text
        shown = 0
        setText("" as CharSequence)
        if (text.isNotEmpty()) postDelayed(nextLetter, letterDuration)
    }
}
