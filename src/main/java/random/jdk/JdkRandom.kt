/*
 * Supplies AbstractRandom with the current thread's ThreadLocalRandom, looked up again on every
 * read.
 */
package random.jdk

import random.core.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class JdkRandom : AbstractRandom() {
    override val platformRandom: Random get() = ThreadLocalRandom.current()
}
