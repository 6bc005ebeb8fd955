package lambda.reflect

/**
 * Renders a lambda as the function type it implements, e.g. "Function1<java.lang.Integer, java.lang.String>".
 */
class Renderer {
    fun renderLambdaToString(lambda: FunctionWithArity<*>): String =
        (lambda.javaClass.genericInterfaces.firstOrNull() ?: lambda.javaClass.genericSuperclass).toString()
            .removePrefix("kotlin.jvm.functions.")

    companion object {
        @JvmField
        val impl = Renderer()
    }
}
