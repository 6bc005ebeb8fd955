/*
 * Base for restricted-suspension continuations: a null completion is accepted, a completion whose
 * context is not the EmptyCoroutineContext instance is rejected, and the reported context is
 * always that instance.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class RestrictedContinuation public constructor(
    continuation: Continuation<Any?>?
) : BaseContinuation(continuation) {
    init {
        if (continuation != null) {
            require(continuation.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
        }
    }

    public final override val context: CoroutineContext get() = EmptyCoroutineContext
}
