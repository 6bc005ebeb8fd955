// Stand-in for StartApp's banner: a plain View.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

class BannerBase(context: Context, attrs: AttributeSet?) : View(context, attrs)
