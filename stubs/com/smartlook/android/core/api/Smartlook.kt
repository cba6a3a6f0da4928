// Stand-in for Smartlook's session-recording SDK (com.smartlook.android:smartlook-analytics, not
// served by the registries here): the entered screens and the identified user are kept in memory.
package com.smartlook.android.core.api

class Smartlook private constructor() {
    /** The user the recordings are attributed to. */
    class User {
        var identifier: String? = null
        var name: String? = null
    }

    val user = User()

    /** Screens entered, in order. */
    val navigation = mutableListOf<String>()

    fun trackNavigationEnter(name: String) {
        navigation += name
    }

    companion object {
        val instance = Smartlook()
    }
}
