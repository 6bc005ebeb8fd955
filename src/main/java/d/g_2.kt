package d

import android.app.Activity

/**
 * The base of the app's activities.
 */
open class g_2 : Activity()
