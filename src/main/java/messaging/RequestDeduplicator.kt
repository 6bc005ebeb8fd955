package messaging

import com.google.android.gms.tasks.Task

/**
 * Keeps one pending request per key; the request's task frees its key when it ends.
 */
class RequestDeduplicator {
    @JvmField
    val pendingRequests = HashMap<String, Task<*>>()
}
