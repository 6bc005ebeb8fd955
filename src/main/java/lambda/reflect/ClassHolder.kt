package lambda.reflect

interface ClassHolder {
    val jClass: Class<*>
}
