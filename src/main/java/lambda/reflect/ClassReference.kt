/*
 * Wraps a Java Class so that two references are equal, and hash alike, exactly when they hold the
 * same Class.
 */
package lambda.reflect

internal class ClassReference(override val jClass: Class<*>) : ClassHolder {
    override fun equals(other: Any?) = other is ClassReference && jClass == other.jClass
    override fun hashCode() = jClass.hashCode()
    override fun toString() = jClass.toString() + " (Kotlin reflection is not available)"
}
