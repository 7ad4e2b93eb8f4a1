/*
 * Mutable runtime settings. serverUrl comes from a JVM system property when set, else a local
 * default ending in a slash, because callers append paths to it.
 */
package config

object AppConfig {
    var serverUrl: String = System.getProperty("novelhive.server") ?: "http://localhost:8090/"
    var useTagCategory = false
}
