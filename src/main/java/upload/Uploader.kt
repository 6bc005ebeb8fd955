package upload

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/**
 * Where an upload's outcome goes: stored events, dropped counts and the next attempt.
 */
class Uploader(@JvmField val eventStore: EventStore, @JvmField val clientMetrics: ClientMetrics, @JvmField val scheduler: Scheduler) {
    fun interface EventStore {
        fun recordSuccess(events: Iterable<*>)
    }

    fun interface ClientMetrics {
        fun recordDropped(count: Int, reason: LogEventDropped.Reason, logSource: String)
    }

    fun interface Scheduler {
        fun schedule(transportContext: TransportContext, attempt: Int)
    }
}
