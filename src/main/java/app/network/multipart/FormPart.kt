package app.network.multipart

/** One part of a multipart form body: its disposition, content type and encoding, and its length in bytes. */
interface FormPart {
    val dispositionName: String
    val dispositionFileName: String?
    val type: String
    val encoding: String?
    val length: Long
}
