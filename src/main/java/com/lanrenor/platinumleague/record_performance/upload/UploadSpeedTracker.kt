/*
 * Smooths upload rates into a moving average over the last 12 samples and turns it into a speed or
 * a remaining-time estimate. Each call to measure or estimateRemainingTime reads the rate from
 * UploadInfo and converts it to bytes per second. It then appends that sample to the shared
 * samples list and, from the 12th sample on, advances windowOffset, so both methods move the same
 * history forward.
 */
package com.lanrenor.platinumleague.record_performance.upload

class UploadSpeedTracker {

    private val windowSize = 12

    private val samples = mutableListOf<Long>()

    private var windowOffset = 0

    fun measure(uploadInfo: UploadInfo): Pair<Double, Double> {
        // Converts to bytes per second using 1024-based units: 40 kbit/s gives 40 * 1024 / 8 =
        // 5120.
        val bytesSample = when (uploadInfo.getUploadRate().unit) {
            UploadRate.UploadRateUnit.BitPerSecond -> {
                uploadInfo.getUploadRate().value / 8L
            }
            UploadRate.UploadRateUnit.KilobitPerSecond -> {
                uploadInfo.getUploadRate().value * 1_024 / 8L
            }
            UploadRate.UploadRateUnit.MegabitPerSecond -> {
                uploadInfo.getUploadRate().value * 1_024 * 1_024 / 8L
            }
        }

        samples.add(bytesSample)

        // With fewer than 12 samples all of them are averaged. After that, the 12-sample window
        // starting at windowOffset is used. Both methods append to the same list.
        val average = if (samples.size < windowSize) {
            samples.average()
        } else {
            // windowed returns size - 11 windows, and windowOffset grows by one per call from the
            // 12th sample on, so it always indexes the newest window. At 13 samples the offset is
            // 1, which covers samples 1 to 12.
            samples.windowed(windowSize, 1, false)[windowOffset].average()
        }

        if (samples.size >= windowSize) {
            windowOffset++
        }

        val progress = average / uploadInfo.totalBytes

        // Converts bytes per second to megabits per second: 5120 B/s gives 40960 / 1048576 ≈
        // 0.039.
        val uploadSpeed = (average * 8) / 1_024 / 1_024.toDouble()

        return Pair(progress, uploadSpeed)
    }

    /**
     * Returns milliseconds, but only in whole-second steps, because the division happens before
     * the multiplication. With 1,000,000 bytes left at 5120 B/s the result is 195 s, so 195,000.
     */
    fun estimateRemainingTime(uploadInfo: UploadInfo): Long {
        val bytesSample = when (uploadInfo.getUploadRate().unit) {
            UploadRate.UploadRateUnit.BitPerSecond -> {
                uploadInfo.getUploadRate().value / 8
            }
            UploadRate.UploadRateUnit.KilobitPerSecond -> {
                uploadInfo.getUploadRate().value * 1_024 / 8
            }
            UploadRate.UploadRateUnit.MegabitPerSecond -> {
                uploadInfo.getUploadRate().value * 1_024 * 1_024 / 8
            }
        }

        samples.add(bytesSample.toLong())

        val average = if (samples.size < windowSize) {
            samples.sum() / samples.size
        } else {
            samples.windowed(windowSize, 1, false)[windowOffset].sum() / windowSize
        }

        if (samples.size >= windowSize) {
            windowOffset++
        }

        // This is Long division: a rate under one byte a second counts as one byte, not zero.
        return ((uploadInfo.totalBytes - uploadInfo.uploadedBytes) / average.coerceAtLeast(1)) * 1_000
    }
}
