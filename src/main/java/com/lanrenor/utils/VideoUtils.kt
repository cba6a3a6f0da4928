package com.lanrenor.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

object VideoUtils {
    /**
     * A picked file is invalid when it carries no video track or no positive duration. Reading the
     * file may throw; callers treat that as invalid too.
     */
    fun isInvalidVideo(context: Context, uri: Uri): Boolean {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) == "yes"
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            return !hasVideo || durationMs <= 0L
        } finally {
            retriever.release()
        }
    }
}
