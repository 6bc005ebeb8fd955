package random.core

import java.util.Random

/**
 * One java.util.Random per thread.
 */
internal class ImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
