package app.provider;

import org.koin.core.Koin;
import org.koin.mp.KoinPlatformTools;

/**
 * Supplies a Component; ComponentProviderHelper.resolve gives the default drawn from the
 * registry's current context.
 */
public interface ComponentProvider {
    Koin getComponent();

    abstract class ComponentProviderHelper {
        // Default implementation: takes the component from the shared registry's current context.
        public static Koin resolve(ComponentProvider componentProvider) {
            return KoinPlatformTools.INSTANCE.defaultContext().get();
        }
    }
}
