/*
 * Hosts the recording flow as a navigation graph and returns its outcome to the screen that
 * launched it. Callers register through the Launcher companion, whose contract packs the event,
 * tournament and event name into the intent extras and later turns the returned intent into a slot
 * and a success flag. onCreate passes those extras to the graph as start arguments. It keeps the
 * system bars hidden only while the recorder destination is shown and the window has focus. Upload
 * banner lists from the upload manager are fed into a pager adapter.
 */
package com.lanrenor.platinumleague.record_performance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.recorder.RecorderFragmentArgs
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ActivityRecordPerformanceBinding
import app.ui.findNavController
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerAdapter

class RecordPerformanceActivity : BaseRecordActivity() {

    companion object Launcher {

        private fun newIntent(context: Context, args: RecorderFragmentArgs) = Intent(
            context,
            RecordPerformanceActivity::class.java
        ).apply { putExtras(args.toBundle()) }

        /**
         * registerForActivityResult must run before the activity reaches STARTED. The three
         * lambdas are read only when a launch happens, so each launch uses the values current at
         * that moment.
         */
        fun registerVideoRecording(
            activity: FragmentActivity,
            eventId: () -> String?,
            tournamentId: () -> String?,
            eventName: () -> String?,
            onResult: (Pair<String?, Boolean>) -> Unit,
        ) = activity.registerForActivityResult(
            ResultContract(
                eventId,
                tournamentId,
                eventName
            )
        ) { result ->
            onResult(result)
        }

        private class ResultContract(
            private val eventId: () -> String?,
            private val tournamentId: () -> String?,
            private val eventName: () -> String?,
        ) : ActivityResultContract<Unit, Pair<String?, Boolean>>() {

            /**
             * Any null id or name is replaced through orEmpty before it becomes a recorder
             * argument, so the arguments never hold null.
             */
            override fun createIntent(context: Context, input: Unit) = newIntent(
                context,
                RecorderFragmentArgs(
                    eventId().orEmpty(),
                    tournamentId().orEmpty(),
                    eventName().orEmpty()
                )
            )

            /**
             * The result code is not checked. A missing intent or missing extras yields Pair(null,
             * false), so a cancelled run reports no slot and no success.
             */
            override fun parseResult(resultCode: Int, intent: Intent?): Pair<String?, Boolean> {
                val uploadSuccess = intent?.getBooleanExtra("videoRecordingSuccess", false) ?: false
                val uploadSlotNumber = intent?.getStringExtra("videoRecordingSlot")

                return Pair(uploadSlotNumber, uploadSuccess)
            }
        }
    }

    lateinit var uploadManager: UploadManager

    lateinit var binding: ActivityRecordPerformanceBinding

    private val adapter = VideoUploadBannerAdapter()

    /**
     * Starts as true, so gaining focus before any destination has been reported still hides the
     * bars.
     */
    private var isRecorderDestination = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the nav listener fires, because both system bar helpers
        // use binding.root.
        binding = ActivityRecordPerformanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(findNavController(R.id.navHostFragment)) {
            // intent.extras holds the RecorderFragmentArgs bundle built by newIntent, and it
            // becomes the start destination's arguments.
            setGraph(
                R.xml.record_performance_graph,
                intent.extras
            )

            // Runs on every navigation, so moving away from the recorder brings the bars back and
            // returning to it hides them again.
            addOnDestinationChangedListener { _, destination, _ ->
                isRecorderDestination = destination.id == R.id.recorderFragment

                if (isRecorderDestination) {
                    hideSystemBars()
                } else {
                    showSystemBars()
                }
            }
        }

        subscribeToVideoUploadChanges()
        setUpAdapter()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus always shows the system bars, even on the recorder screen.
        if (hasFocus && isRecorderDestination) {
            hideSystemBars()
        } else {
            showSystemBars()
        }
    }

    private fun showSystemBars() {
        // Both helpers build a fresh insets controller on binding.root each time, so they need the
        // binding set in onCreate.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        with(WindowInsetsControllerCompat(window, binding.root)) {
            show(WindowInsetsCompat.Type.systemBars())
        }

    }

    private fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        with(WindowInsetsControllerCompat(window, binding.root)) {
            hide(WindowInsetsCompat.Type.systemBars())
            // Bars the user swipes in show only for a moment and then hide again, without leaving
            // the hidden state.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun subscribeToVideoUploadChanges() {
        // Each list of uploads emitted is handed to the adapter, with the activity as lifecycle
        // owner of the observation.
        uploadManager.observeBanners().observe(this) { uploads ->
            adapter.setItems(uploads)
        }
    }

    /**
     * This is an override of the base activity's hook. It only toggles the banner container, and
     * the pager's contents are left as they are.
     */
    override fun setVideoUploadBannerVisible(visible: Boolean) {
        binding.containerVideoUploadBanner.setVisible(visible)
    }

    private fun setUpAdapter() {
        // Attaches the single adapter instance that subscribeToVideoUploadChanges fills.
        binding.pagerVideoUploadBanner.setAdapter(adapter)
    }

    override fun onBackPressed() {
        // Disable back navigation
    }
}
