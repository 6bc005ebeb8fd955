package upload

import metrics.DroppedEvent
import transport.TransportContext

/**
 * Where an upload's outcome goes: stored events, dropped counts and the next attempt.
 */
class Uploader(@JvmField val eventStore: EventStore, @JvmField val clientMetrics: ClientMetrics, @JvmField val scheduler: Scheduler) {
    fun interface EventStore {
        fun recordSuccess(events: Iterable<*>)
    }

    fun interface ClientMetrics {
        fun recordDropped(count: Int, reason: DroppedEvent.Reason, logSource: String)
    }

    fun interface Scheduler {
        fun schedule(transportContext: TransportContext, attempt: Int)
    }
}
