/*
 * Displays a live status description for a SlotUploadState and refreshes it once per second while
 * the view is attached. startUpdatingStatus remembers the slot and launches a coroutine loop that
 * recomputes the text on the main thread, and stopUpdates cancels that loop. Attaching restarts
 * the loop for the remembered slot and detaching stops it. reset also forgets the slot, so a later
 * attach does not resume updates.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import app.judge.getStatusDescription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.slotstatus.SlotUploadState

class SlotStatusTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var updateJob: Job? = null
    private var slot: SlotUploadState? = null
    private val job = Job()
    /**
     * Update loops run in this scope on a background dispatcher, and each tick switches to the
     * main dispatcher before touching the view.
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)

    fun reset() {
        stopUpdates()
        slot = null
        text = ""
    }

    fun startUpdatingStatus(slot: SlotUploadState) {
        this.slot = slot
        // Cancels any loop for a previous slot so that only one loop writes the text at a time.
        updateJob?.cancel()

        val description = getStatusDescription(slot, context)
        // When the description is blank from the start, the view is hidden and no loop runs; the
        // slot is still remembered, so the next attach evaluates it again.
        if (description.isBlank()) {
            setGone()
        } else {
            updateJob = scope.launch {
                while (isActive) {
                    withContext(Dispatchers.Main) {
                        // The text is recomputed on every tick because it can change over time for
                        // the same slot, and visibility follows whether it is blank.
                        val statusText = getStatusDescription(slot, context)
                        setVisible(statusText.isNotBlank())
                        text = statusText
                    }
                    delay(STATUS_UPDATE_INTERVAL_MS) // Update every second
                }
            }
        }
    }

    fun stopUpdates() {
        updateJob?.cancel()
        updateJob = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        slot?.let {
            // Resumes updates for a slot that was set before the view was detached.
            startUpdatingStatus(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the loop stops; the slot is kept so that the next attach can restart it.
        stopUpdates()
    }

    companion object {
        private const val STATUS_UPDATE_INTERVAL_MS = 1000L
    }
}
