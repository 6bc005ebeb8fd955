/*
 * Serves as a serializable base for function objects of fixed arity, whose text form comes from
 * Renderer.impl.
 */
package lambda.reflect

import java.io.Serializable

abstract class Lambda<out R>(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString() : String = Renderer.impl.renderLambdaToString(this)
}
