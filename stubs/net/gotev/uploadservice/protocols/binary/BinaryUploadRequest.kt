// Stand-in for gotev's Android Upload Service (net.gotev:uploadservice, not served by the
// registries here): a request that sends one file as the raw request body.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import net.gotev.uploadservice.UploadWorker
import java.util.UUID

class BinaryUploadRequest(val context: Context, val serverUrl: String) {
    var method = "POST"
    var uploadId: String = UUID.randomUUID().toString()
    var maxRetries = 3
    var filePath = ""
    var autoDeleteFiles = false
    val headers = linkedMapOf<String, String>()

    fun setMethod(method: String) = apply { this.method = method }
    fun setUploadID(uploadID: String) = apply { uploadId = uploadID }
    fun setMaxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }
    fun addHeader(name: String, value: String) = apply { headers[name] = value }
    fun setFileToUpload(path: String) = apply { filePath = path }
    fun setAutoDeleteFilesAfterSuccessfulUpload(autoDelete: Boolean) = apply { autoDeleteFiles = autoDelete }

    fun startUpload(): String {
        UploadWorker.start(this)
        return uploadId
    }
}
