/*
 * Supplies AbstractRandom with whatever Random ImplStorage returns on each read.
 */
package random.core

import java.util.Random

internal class StorageRandom : AbstractRandom() {
    private val implStorage = ImplStorage()

    override val platformRandom: Random get() = implStorage.get()
}
