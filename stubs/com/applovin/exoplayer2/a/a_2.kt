// Stand-in for AppLovin's bundled player analytics helpers: each hands its name and arguments to
// the listener, so that the listener sees which helper ran.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an

class a_2 {
    companion object {
        @JvmStatic
        fun g0(a: b_2.a_2?, b: ak?, listener: b_2) = listener.onEvent("g0", a, b)

        @JvmStatic
        fun V(a: b_2.a_2?, b: ac?, listener: b_2) = listener.onEvent("V", a, b)

        @JvmStatic
        fun d0(a: b_2.a_2?, b: com.applovin.exoplayer2.g.a_2?, listener: b_2) = listener.onEvent("d0", a, b)

        @JvmStatic
        fun k(a: b_2.a_2?, b: am?, listener: b_2) = listener.onEvent("k", a, b)

        @JvmStatic
        fun v(a: b_2.a_2?, b: com.applovin.exoplayer2.m.o_2?, listener: b_2) = listener.onEvent("v", a, b)

        @JvmStatic
        fun u(a: b_2.a_2?, b: an.a_2?, listener: b_2) = listener.onEvent("u", a, b)

        @JvmStatic
        fun h0(a: b_2.a_2?, b: com.applovin.exoplayer2.h.m_2?, listener: b_2) = listener.onEvent("h0", a, b)

        @JvmStatic
        fun M(a: a_2?, b: an?, listener: b_2, flags: com.applovin.exoplayer2.l.m_2?) = listener.onEvent("M", a, b, flags)

        @JvmStatic
        fun e0(a: b_2.a_2?, b: ab?, index: Int, listener: b_2) = listener.onEvent("e0", a, b, index)
    }
}
