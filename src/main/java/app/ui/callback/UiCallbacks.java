/*
 * Callback interface for UI feedback where only showMessage(String) and setProgress must be
 * implemented; the other defaults do nothing, some going through UiCallbackDefaults' static no-op
 * hooks.
 */
package app.ui.callback;

public interface UiCallbacks {

    void showMessage(String message);

    default void showMessage(int messageRes) {}

    default void refresh() { UiCallbackDefaults.onRefreshDefault(this); }

    void setProgress(int progress);

    default void setEnabled(boolean enabled) { UiCallbackDefaults.onEnabledDefault(this, enabled); }

    default void onLogout() {}


    abstract class UiCallbackDefaults {

        public static void onRefreshDefault(UiCallbacks uiCallbacks) {
            // no impl
        }

        /**
         * No default method in the interface calls this progress hook.
         */
        public static void onProgressDefault(UiCallbacks uiCallbacks, int progress) {
            // no impl
        }

        public static void onEnabledDefault(UiCallbacks uiCallbacks, boolean enabled) {
            // no impl
        }
    }
}
