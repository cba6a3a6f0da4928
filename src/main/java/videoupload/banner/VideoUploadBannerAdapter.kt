/*
 * Shows upload progress banners for a queue of videos, one row per VideoUploadBannerData, in
 * either a full or a minimized layout. The layout is one adapter-wide choice: getItemViewType
 * returns the same layout id for every position, inflateBinding turns that id into a binding, and
 * createViewHolder picks the holder by binding class. setMinimized flips the shared flag and
 * rebinds all rows, while updateItems replaces the list. Both holders cast each item to
 * VideoUploadBannerData, so only that type may be submitted despite the Any item type.
 */
package videoupload.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemVideoUploadBannerMinimizedBinding
import app.ui.binding.VideoUploadBannerBinding
import com.lanrenor.platinumleague.record_performance.upload.UploadSpeedTracker
import com.lanrenor.platinumleague.videoupload.VideoUploadBannerStatus
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import java.text.SimpleDateFormat
import java.util.TimeZone
import logging.CrashLogger

class VideoUploadBannerAdapter() : GenericAdapter2<Any, ViewBinding>() {

    /**
     * One tracker serves every full-layout row, since the view holders are inner classes that read
     * it from the adapter.
     */
    private val estimator = UploadSpeedTracker()

    /**
     * Starts true, so rows use the minimized layout until setMinimized(false) is called.
     */
    private var minimized: Boolean = true

    fun updateItems(items: List<Any>) {
        // Clearing first makes ListAdapter insert the new list at once instead of diffing it.
        submitList(null)
        submitList(items)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_video_upload_banner_default -> VideoUploadBannerBinding.inflate(
                inflater,
                parent,
                false
            )
            R.layout.item_video_upload_banner_minimized -> ItemVideoUploadBannerMinimizedBinding.inflate(
                inflater,
                parent,
                false
            )
            else -> {
                // getItemViewType returns only the two handled ids, so this branch guards against
                // any other id; it is logged before being thrown so it reaches the crash log.
                val exception =
                    Exception("No such binding in ${VideoUploadBannerAdapter::class.java}")
                CrashLogger.logError(exception)
                throw exception
            }
        }
    }

    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<Any> {
        return when (binding) {
            is VideoUploadBannerBinding -> DefaultBannerViewHolder(binding)
            is ItemVideoUploadBannerMinimizedBinding -> MinimizedBannerViewHolder(binding)
            else -> {
                // Reached only if inflateBinding produced some other binding class.
                val exception = Exception(
                    "No such view holder for binding ${binding.javaClass.simpleName} " +
                            "in ${VideoUploadBannerAdapter::class.java.simpleName}"
                )
                CrashLogger.logError(exception)
                throw exception
            }
        }
    }

    fun setMinimized(isMinimized: Boolean) {
        // Skipping unchanged values avoids a full rebind. A real change needs notifyDataSetChanged
        // because every row's view type changes at once.
        if (minimized != isMinimized) {
            minimized = isMinimized
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (minimized) {
            R.layout.item_video_upload_banner_minimized
        } else {
            R.layout.item_video_upload_banner_default
        }
    }

    inner class DefaultBannerViewHolder(private val binding: VideoUploadBannerBinding) :
        GenericAdapter2.ViewHolder<Any>(binding.root) {

        override fun bind(anything: Any) = bindData(anything as VideoUploadBannerData)

        fun bindData(data: VideoUploadBannerData) {

            val context = binding.root.context

            binding.root.setBackgroundResource(data.videoUploadStatus.bgResource)
            binding.status.text = context.getString(data.videoUploadStatus.titleResource)
            binding.description.text = context.getString(data.videoUploadStatus.descriptionResource)

            // The queue position is shown as position plus one over the list size, so the second
            // of three reads 2/3. With a single item, both chips are hidden.
            if (currentList.size > 1) {
                binding.chipVideoUploadQueueIndicator.text = "${bindingAdapterPosition + 1}/${currentList.size}"
                // A newly added video shows the new-video chip in place of the position chip.
                binding.chipVideoUploadQueueIndicator.setVisible(!data.isNewVideoAdded)
                binding.chipNewVideo.setVisible(data.isNewVideoAdded)
            } else {
                binding.chipVideoUploadQueueIndicator.setGone()
                binding.chipNewVideo.setGone()
            }

            // Errored uploads hide progress, sizes and time left. Any other status shows them and
            // fills in sizes and time through updateBannerViews.
            if (data.videoUploadStatus != VideoUploadBannerStatus.ERROR) {
                binding.pbVideoUploadLoading.progress = data.uploadInfo.getProgressPercent()
                binding.pbVideoUploadLoading.show()
                binding.tvUploadedSize.show()
                binding.tvFullSize.show()
                updateBannerViews(binding = binding, data = data)
            } else {
                binding.pbVideoUploadLoading.setGone()
                binding.tvUploadedSize.setGone()
                binding.tvFullSize.setGone()
                binding.tvVideoUploadTimeLeftIndicator.setGone()
            }
        }

        private fun updateBannerViews(
            binding: VideoUploadBannerBinding,
            data: VideoUploadBannerData
        ) {
            val context = binding.root.context

            // Bytes become megabytes by dividing by 1024 twice, so 5242880 bytes is 5.0.
            val uploadedSize = data.uploadInfo.uploadedBytes / 1024f / 1024f
            val fullSize = data.uploadInfo.totalBytes / 1024f / 1024f
            binding.tvUploadedSize.text = context.getString(R.string.f_mb, uploadedSize)
            binding.tvFullSize.text = context.getString(R.string.f_mb_full, fullSize)

            // The time-left estimate is shown only while the status is UPDATING and the measured
            // upload rate is above zero.
            if (data.uploadInfo.getUploadRate().value > 0 && data.videoUploadStatus == VideoUploadBannerStatus.UPDATING) {
                val timeLeft = estimator.estimateRemainingTime(data.uploadInfo)
                // Formatting in UTC keeps the device's offset out, so the estimate reads as a
                // duration; if it is a millisecond count, 3725000 reads 01:02:05.
                val dateFormat = SimpleDateFormat("HH:mm:ss").apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val formattedTime = dateFormat.format(timeLeft)
                binding.tvVideoUploadTimeLeftIndicator.text = context.getString(R.string.s_time_left, formattedTime)
                binding.tvVideoUploadTimeLeftIndicator.show()
            } else {
                binding.tvVideoUploadTimeLeftIndicator.setGone()
            }
        }
    }

    inner class MinimizedBannerViewHolder(private val binding: ItemVideoUploadBannerMinimizedBinding) :
        GenericAdapter2.ViewHolder<Any>(binding.root) {

        override fun bind(anything: Any) = bindData(anything as VideoUploadBannerData)

        fun bindData(data: VideoUploadBannerData) {
            val context = binding.root.context

            binding.root.setBackgroundResource(data.videoUploadStatus.bgResource)

            binding.tvVideoUploadStatus.text = context.getString(data.videoUploadStatus.titleResource)
            // Progress is set for every status here, errors included, and this layout has no size
            // or time-left text.
            binding.pbVideoUploadLoading.progress = data.uploadInfo.getProgressPercent()

            if (currentList.size > 1) {
                // Uses the same position-over-size label as the full banner, but without the
                // new-video chip.
                binding.tvVideoUploadQueueIndicator.text = "${bindingAdapterPosition + 1}/${currentList.size}"
                binding.tvVideoUploadQueueIndicator.show()
            } else {
                binding.tvVideoUploadQueueIndicator.setGone()
            }
        }
    }
}
