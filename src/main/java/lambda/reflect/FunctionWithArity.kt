/*
 * Adds an integer arity property to Kotlin's Function<R> type.
 */
package lambda.reflect

interface FunctionWithArity<out R> : Function<R> {
    val arity: Int
}
