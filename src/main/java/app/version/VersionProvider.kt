package app.version

/** The app version string (bound in the platform module). */
interface VersionProvider {
    fun getVersion(): String
}
