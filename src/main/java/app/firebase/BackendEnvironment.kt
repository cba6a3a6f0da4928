/*
 * Defines a closed set of three backend targets, each a singleton carrying its database base URL
 * and a short display label returned by toString.
 */
package app.firebase

sealed class BackendEnvironment(val url: String) {

    data object DevelopEnvironment : BackendEnvironment(url = "https://project-dev.firebasedatabase.example/") {
        override fun toString() = "Develop"
    }

    data object StagingEnvironment : BackendEnvironment(url = "https://project-stage.firebasedatabase.example/") {
        override fun toString() = "Staging"
    }

    data object ProductionEnvironment : BackendEnvironment(url = "https://project-prod.firebasedatabase.example/") {
        override fun toString() = "Production"
    }
}
