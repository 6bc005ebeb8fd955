/*
 * Caches the continuation that the context's ContinuationInterceptor wraps around this one,
 * creating it lazily on the first intercepted() call, and on release hands it back to that
 * interceptor before a completed marker takes its place.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class InterceptedContinuation : BaseContinuation {
    @Transient
    private var intercepted: Continuation<Any?>? = null
    private val _context: CoroutineContext?

    public constructor(continuation: Continuation<Any?>?, context: CoroutineContext?) : super(continuation) {
        this._context = context
    }

    public constructor(continuation: Continuation<Any?>?) : this(continuation, continuation?.context)

    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    public override val context: CoroutineContext
        get() = _context!!

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Storing the marker instead of null makes any later intercepted() call return it rather
        // than asking the interceptor again.
        this.intercepted = CompletedContinuation
    }
}
