package config

/** App settings. The book server's address comes from the system property novelhive.server. */
object AppConfig {
    var serverUrl: String = System.getProperty("novelhive.server") ?: "http://localhost:8090/"
    var useTagCategory = false
}
