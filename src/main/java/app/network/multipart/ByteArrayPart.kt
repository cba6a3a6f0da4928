/*
 * Form part whose body is an in-memory byte array; its length is the array size, and toString
 * reports only that size, not the bytes.
 */
package app.network.multipart

class ByteArrayPart(
    override val dispositionName: String,
    override val dispositionFileName: String?,
    override val type: String,
    override val encoding: String?,
    val bytes: ByteArray
) : FormPart {
    override val length: Long
        get() = bytes.size.toLong()

    override fun toString(): String =
        "ByteArrayPart(dispositionName=$dispositionName, dispositionFileName=$dispositionFileName, type=$type, encoding=$encoding, bytesSize=${bytes.size})"
}
