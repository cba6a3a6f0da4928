package koin.scope

import android.content.ComponentCallbacks
import app.provider.ComponentProvider
import app.ui.binding2.GlobalContainer
import org.koin.core.scope.Scope

/**
 * Helper to access the appropriate [Scope] from any context.
 * Uses [ComponentProvider] if available, otherwise falls back to the global [GlobalContainer].
 */
fun ComponentCallbacks.scope(): Scope {
    // Components implementing ComponentProvider get their own root scope; all other callbacks
    // share the global container's root.
    return if (this is ComponentProvider) {
        component.scopes.root
    } else {
        GlobalContainer.get().scopes.root
    }
}
