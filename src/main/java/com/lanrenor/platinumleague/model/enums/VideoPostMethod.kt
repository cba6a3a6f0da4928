/*
 * Names how a video was posted, with Unknown for any value it does not recognise.
 */
package com.lanrenor.platinumleague.model.enums

enum class VideoPostMethod {
    Recorded,
    Uploaded,
    Unknown;

    companion object {
        fun fromString(postMethodStr: String?): VideoPostMethod {
            // Matching ignores case, so "RECORDED" gives Recorded, while null or any other text
            // gives Unknown.
            return when (postMethodStr?.lowercase()) {
                "recorded" -> {
                    Recorded
                }
                "uploaded" -> {
                    Uploaded
                }
                else -> {
                    Unknown
                }
            }
        }
    }
}
