package random.core

import java.util.Random

/**
 * A Random2 that draws from the platform's java.util.Random.
 */
internal abstract class AbstractRandom : Random2() {
    abstract val platformRandom: Random

    override fun nextInt(): Int = platformRandom.nextInt()

    override fun nextInt(until: Int): Int = platformRandom.nextInt(until)
}
