/*
 * Serializes a list of form parts into a multipart form-data body on an OutputStream, with every
 * text piece sent through writeString as UTF-8. For each part, in list order, writeMultipart
 * writes a boundary line, a Content-Disposition header, binary transfer and content encoding
 * headers when they apply, then type and length, a blank line and the body. After the last part it
 * writes the closing boundary.
 */
package app.multipart

import app.network.multipart.ByteArrayPart
import app.network.multipart.FileContent
import app.network.multipart.FormPart
import app.network.multipart.StringContent
import java.io.FileNotFoundException
import java.io.OutputStream

/**
 * Writes [string] to this stream as UTF-8 bytes.
 */
fun OutputStream.writeString(string: String) =
        write(string.toByteArray(Charsets.UTF_8))

/**
 * Writes [contents] to this stream as multipart form data separated by [boundary].
 */
fun OutputStream.writeMultipart(contents: List<FormPart>, boundary: String) {
    for (part in contents) {
        // The check runs per part just before that part is written, so earlier parts are already
        // on the stream when a missing file throws.
        if (part is FileContent && !part.file.exists()) throw FileNotFoundException("File body part '${part.file.absolutePath}' doesn't exist")

        writeString("--$boundary\r\n")

        val dispositionHeader = StringBuilder()
        run {
            val value = StringBuilder()
                    .append("Content-Disposition: form-data")
                    .append("; ")
                    .append("name=\"${part.dispositionName}\"")

            part.dispositionFileName?.let {
                value.append("; ")
                value.append("filename=\"$it\"")
            }

            dispositionHeader.append(value.toString()).append("\r\n")
        }

        writeString(dispositionHeader.toString())

        if (part is FileContent || part is ByteArrayPart) {
            writeString("Content-Transfer-Encoding: binary\r\n")
        }

        if (part.encoding != null)
            writeString("Content-Encoding: ${part.encoding}\r\n")

        writeString("Content-Type: ${part.type}\r\n")
        writeString("Content-Length: ${part.length}\r\n")
        // This empty line ends the part's headers; the body bytes follow directly.
        writeString("\r\n")

        if (part is FileContent) {
            val input = part.file.inputStream()
            input.use { it.copyTo(this) }
        } else if (part is StringContent) {
            writeString(part.string)
        } else if (part is ByteArrayPart) {
            write(part.bytes)
        }

        // Each body ends with CRLF so the next boundary starts on its own line.
        writeString("\r\n")
    }

    writeString("--$boundary--\r\n")
}
