package app.coroutines

import kotlin.coroutines.Continuation

/**
 * The base of the app's continuations; completion is the one resumed when this one ends.
 */
public abstract class BaseContinuation(public val completion: Continuation<Any?>?) : Continuation<Any?> {
    public open fun releaseIntercepted() {}

    public override fun toString(): String = "Continuation at ${javaClass.name}"
}
