package platform

import android.os.Build

object SdkChecks {
    // Android O or later.
    @JvmStatic
    fun isModernSdk(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
