package config

/** The default URL of the Ktor domain client's requests. */
data class ServerConfig(val url: String)
