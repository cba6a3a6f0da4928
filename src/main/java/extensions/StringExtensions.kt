package extensions

fun String?.isStringNotNullOrEmpty(): Boolean = !isNullOrEmpty()
