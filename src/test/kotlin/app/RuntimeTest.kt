/*
 * Checks the runtime pieces the app's code relies on. These are the continuation base classes from
 * app.coroutines, lambda and class-reference rendering from lambda.reflect, and the random source
 * in random.core. The private classes below are the smallest continuations and interceptor that
 * let each assertion see which context calls the base classes make and in what order.
 */
package app

import app.coroutines.CompletedContinuation
import app.coroutines.InterceptedContinuation
import app.coroutines.LambdaContinuation
import app.coroutines.RestrictedContinuation
import lambda.reflect.ClassReference
import lambda.reflect.Lambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import random.core.Random2
import random.core.StorageRandom
import random.jdk.JdkRandom
import java.util.concurrent.ThreadLocalRandom
import kotlin.concurrent.thread
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class RuntimeTest {
    private class Plain(override val context: CoroutineContext) : Continuation<Any?> {
        override fun resumeWith(result: Result<Any?>) {}
    }

    /**
     * Passing ContinuationInterceptor as the key makes this element what a context returns for
     * that key, which is how the base classes find it; asked counts interceptContinuation calls
     * and released keeps the last continuation handed back.
     */
    private class Interceptor : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        var asked = 0
        var released: Continuation<*>? = null

        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
            asked++
            @Suppress("UNCHECKED_CAST")
            return Plain(this) as Continuation<T>
        }

        override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
            released = continuation
        }
    }

    private class Intercepted(context: CoroutineContext) : InterceptedContinuation(null, context) {
        override fun resumeWith(result: Result<Any?>) {}
    }

    private class Restricted(completion: Continuation<Any?>?) : RestrictedContinuation(completion) {
        override fun resumeWith(result: Result<Any?>) {}
    }

    /**
     * Arity 1 together with the function type lets toString render as Function1 when there is no
     * completion.
     */
    private class Suspended(completion: Continuation<Any?>?) : LambdaContinuation(1, completion), (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? = p1
        override fun resumeWith(result: Result<Any?>) {}
    }

    @Test
    fun interceptedAsksTheInterceptorOnceAndReleasesIt() {
        val interceptor = Interceptor()
        val continuation = Intercepted(interceptor)
        // Asking twice but counting one request shows the intercepted continuation is cached after
        // the first lookup.
        val intercepted = continuation.intercepted()
        assertSame(intercepted, continuation.intercepted())
        assertEquals(1, interceptor.asked)
        // Releasing hands that cached continuation to the interceptor and leaves
        // CompletedContinuation in its place, a marker whose resumeWith and context both throw
        // IllegalStateException.
        continuation.releaseIntercepted()
        assertSame(intercepted, interceptor.released)
        assertSame(CompletedContinuation, continuation.intercepted())
        assertThrows(IllegalStateException::class.java) { CompletedContinuation.resumeWith(Result.success(1)) }
        assertThrows(IllegalStateException::class.java) { CompletedContinuation.context }

        // With no interceptor in the context, intercepted() gives back the continuation itself.
        val alone = Intercepted(EmptyCoroutineContext)
        assertSame(alone, alone.intercepted())
    }

    @Test
    fun restrictedTakesOnlyEmptyContexts() {
        // A null completion is accepted, and a completion with the empty context lends it that
        // context; any other context, here one holding an interceptor, is refused with
        // IllegalArgumentException.
        Restricted(null)
        assertSame(EmptyCoroutineContext, Restricted(Plain(EmptyCoroutineContext)).context)
        assertThrows(IllegalArgumentException::class.java) { Restricted(Plain(Interceptor())) }
    }

    @Test
    fun lambdasRenderAsTheirFunctionType() {
        val lambda = object : Lambda<String>(1), (Int) -> String {
            override fun invoke(p1: Int) = p1.toString()
        }
        // Parameter and return types render as boxed Java names, so Int shows as
        // java.lang.Integer; a LambdaContinuation renders as a function only without a completion,
        // and as Continuation at its class name with one.
        assertEquals("Function1<java.lang.Integer, java.lang.String>", lambda.toString())
        assertEquals("Function1<java.lang.Object, java.lang.Object>", Suspended(null).toString())
        assertEquals("Continuation at " + Suspended::class.java.name, Suspended(Plain(EmptyCoroutineContext)).toString())

        assertEquals(ClassReference(String::class.java), ClassReference(String::class.java))
        assertEquals(ClassReference(String::class.java).hashCode(), ClassReference(String::class.java).hashCode())
        assertNotEquals(ClassReference(String::class.java), ClassReference(Int::class.java))
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ClassReference(String::class.java).toString())
    }

    @Test
    fun randomNumbersComeFromThePlatformsGenerator() {
        assertTrue(Random2.impl is JdkRandom)
        // JdkRandom reads ThreadLocalRandom.current(), so each thread draws from its own
        // generator.
        assertSame(ThreadLocalRandom.current(), JdkRandom().platformRandom)
        repeat(200) { assertTrue(Random2.Default.nextInt(3) in 0..2) }
        Random2.Default.nextInt()

        // StorageRandom keeps one generator per thread: the same object on repeated reads here,
        // and another from a second thread, whose join makes its write visible before the
        // comparison.
        val storage = StorageRandom()
        assertSame(storage.platformRandom, storage.platformRandom)
        var other: Any? = null
        thread { other = storage.platformRandom }.join()
        assertNotEquals(storage.platformRandom, other)
        repeat(200) { assertTrue(storage.nextInt(2) in 0..1) }
    }
}
