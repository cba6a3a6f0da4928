package core

/** Where the survey conditions find the device's locale. */
interface Store {
    val tracker: Tracker
}
