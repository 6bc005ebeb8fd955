package callbacks

import com.applovin.exoplayer2.m.t_2

object Callbacks {
    @JvmField
    val DEFAULT: t_2 = t_2.u_2
}
