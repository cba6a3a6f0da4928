// Stand-in for gotev's Android Upload Service (net.gotev:uploadservice, not served by the
// registries here): the state of one upload as the observers receive it.
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val startTime: Long,
    val uploadedBytes: Long,
    val totalBytes: Long,
    val numberOfRetries: Int
)
