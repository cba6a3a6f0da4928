/*
 * Maps each upload banner state to its title and description strings and background color; only
 * ERROR uses its own description and the error color.
 */
package com.lanrenor.platinumleague.videoupload

import com.elevien.R

enum class VideoUploadBannerStatus(
    val titleResource: Int,
    val descriptionResource: Int,
    val bgResource: Int
) {
    UPDATING(R.string.video_uploading, R.string.video_upload_banner_description, R.color.bgPrimary),
    SUCCESS(R.string.upload_success, R.string.video_upload_banner_description, R.color.bgSuccess),
    ERROR(R.string.video_uploading_failed, R.string.unexpected_error_occurred, R.color.bgError),
    IN_QUEUE(
        R.string.video_in_upload_que,
        R.string.video_upload_banner_description,
        R.color.bgPrimary
    )
}
