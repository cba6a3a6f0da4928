/*
 * A closed set of three app environments, each a singleton whose toString gives a readable label
 * such as "Staging".
 */
package app.environment

sealed class AppEnvironment {
    data object DevelopEnvironment : AppEnvironment() {
        override fun toString() = "Develop"
    }
    data object StagingEnvironment : AppEnvironment() {
        override fun toString() = "Staging"
    }
    data object ProductionEnvironment : AppEnvironment() {
        override fun toString() = "Production"
    }
}
