package platform

import random.core.Random2
import random.core.StorageRandom
import random.jdk.JdkRandom

/**
 * What the running platform offers, chosen once for it.
 */
class PlatformSupport {
    /**
     * JdkRandom, on the calling thread's generator, or StorageRandom where ThreadLocalRandom is
     * missing.
     */
    fun defaultRandom(): Random2 =
        if (runCatching { Class.forName("java.util.concurrent.ThreadLocalRandom") }.isSuccess) JdkRandom() else StorageRandom()

    companion object {
        @JvmField
        val implementation = PlatformSupport()
    }
}
