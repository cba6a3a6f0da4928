/*
 * Pairs an upload's banner status with its progress info; isNewVideoAdded is mutable and defaults
 * to false.
 */
package videoupload.banner

import com.lanrenor.platinumleague.record_performance.upload.UploadInfo
import com.lanrenor.platinumleague.videoupload.VideoUploadBannerStatus

data class VideoUploadBannerData(
    val videoUploadStatus: VideoUploadBannerStatus,
    val uploadInfo: UploadInfo,
    var isNewVideoAdded: Boolean = false,
)
