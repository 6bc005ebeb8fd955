// Stand-in for AppLovin's bundled player analytics listener: told which helper ran, with its arguments.
package com.applovin.exoplayer2.a

interface b_2 {
    fun onEvent(helper: String, vararg args: Any?)

    class a_2
}
