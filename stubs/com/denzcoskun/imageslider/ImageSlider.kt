// Stand-in for the image slider library: one page, an ImageView loaded with Glide, per item.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ViewFlipper
import com.bumptech.glide.Glide
import slides.Item

class ImageSlider(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    companion object {
        @JvmStatic
        fun a(slider: ImageSlider, items: List<Item>) {
            slider.removeAllViews()
            for (item in items) {
                val page = ImageView(slider.context)
                page.tag = item.imageUrl
                Glide.with(slider).load(item.imageUrl).into(page)
                slider.addView(page)
            }
        }
    }
}
