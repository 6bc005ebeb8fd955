package app.coroutines

import kotlin.coroutines.Continuation
import lambda.reflect.FunctionWithArity
import lambda.reflect.Renderer

public abstract class LambdaContinuation : InterceptedContinuation, FunctionWithArity<Any?> {
    public constructor(arity: Int, continuation: Continuation<Any?>?) : super(continuation) {
        this.arity = arity
    }

    public constructor (arity: Int) : this(arity, null)

    public final override val arity: Int

    public override fun toString(): String {
        // Without a completion it renders through the shared Renderer as a lambda; once bound to a
        // completion it uses the inherited text.
        return if (completion == null)
            Renderer.impl.renderLambdaToString(this)
        else
            super.toString()
    }
}
