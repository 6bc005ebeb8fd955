package lambda.reflect

import kotlin.Function as TypedFunction

/**
 * The arity is the parameter count; what callers do with it is left to them.
 */
interface FunctionWithArity<out R> : TypedFunction<R> {
    val arity: Int
}
