// Stand-in for AppLovin's bundled player listener set: the two listener-event interfaces.
package com.applovin.exoplayer2.l

class p_2 {
    interface a_2 {
        fun invoke(listener: Any?)
    }

    interface b_2 {
        fun invoke(listener: Any?, flags: m_2)
    }
}
