package videoupload.banner

import android.app.Application
import androidx.lifecycle.LiveData

/**
 * startUpload takes five strings and a flag, and saveUploadWithoutUploadUrl takes four strings and
 * a flag. Positional arguments must be passed in matching order.
 */
interface UploadManager {
    fun attach(app: Application)

    fun startUpload(videoUri: String, videoUploadUrl: String, contestantSlotId: String, tournamentId: String, eventId: String, showProgress: Boolean)

    fun observeBanners(): LiveData<List<VideoUploadBannerData>>

    fun restartUpload(restart: Boolean)

    fun stopAllUploads()

    fun saveUploadWithoutUploadUrl(videoUri: String, contestantSlotId: String, tournamentId: String, eventId: String, shouldShowProgress: Boolean)
}
