package config

/**
 * The remote document that fills the screens: its fields by key.
 */
class RemoteConfig(private val fields: Map<String, Any?>) {

    fun getString(key: String): String? = fields[key] as String?

    fun <T> getValue(key: String, type: Class<T>): T? = type.cast(fields[key])
}
