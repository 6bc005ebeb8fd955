package sync

interface SyncGuard {
    fun interface CriticalSection {
        fun execute(): Any?
    }
}
