package app.provider;

import app.component.Component;
import app.scope.ScopeRegistry;

/**
 * Supplies a Component; ComponentProviderHelper.resolve gives the default drawn from the
 * registry's current context.
 */
public interface ComponentProvider {
    Component getComponent();

    abstract class ComponentProviderHelper {
        // Default implementation: takes the component from the shared registry's current context.
        public static Component resolve(ComponentProvider componentProvider) {
            return ScopeRegistry.INSTANCE.currentContext().get();
        }
    }
}
