package deferred

interface DeferredValue {
    fun interface Handler {
        fun handle(provider: ValueProvider)
    }
}
