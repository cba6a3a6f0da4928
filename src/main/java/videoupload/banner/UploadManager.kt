package videoupload.banner

import android.app.Application
import androidx.lifecycle.LiveData

/**
 * register takes five strings and a flag, and updateProfile takes four strings and a flag.
 * Positional arguments must be passed in matching order.
 */
interface UploadManager {
    fun initialize(application: Application)

    fun register(first: String, second: String, third: String, fourth: String, fifth: String, flag: Boolean)

    fun observeBanners(): LiveData<List<VideoUploadBannerData>>

    fun getSessionState(): LiveData<*>

    fun setLoading(loading: Boolean)

    fun logout()

    fun updateProfile(first: String, second: String, third: String, fourth: String, flag: Boolean)
}
