package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stands where a released continuation was: any use is refused.
 */
public object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>): Unit = error("This continuation is already complete")

    override fun toString(): String = "This continuation is already complete"
}
