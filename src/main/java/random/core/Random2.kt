/*
 * Random2 declares two integer draws. Its companion object Default is itself a Random2 that
 * forwards both draws to one instance, taken from PlatformSupport when the companion initializes.
 */
package random.core

import platform.PlatformSupport
import java.io.Serializable

abstract class Random2 {
    companion object Default : Random2(), Serializable {
        internal val impl: Random2 = PlatformSupport.implementation.defaultRandom()

        override fun nextInt(): Int = impl.nextInt()

        override fun nextInt(until: Int): Int = impl.nextInt(until)
    }

    abstract fun nextInt(): Int

    abstract fun nextInt(until: Int): Int
}
