package time

/** A duration split into whole minutes and the remaining seconds. */
data class ElapsedTime(val minutes: Int, val seconds: Int)
