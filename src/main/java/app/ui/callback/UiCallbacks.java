package app.ui.callback;

public interface UiCallbacks {

    void showMessage(String message);

    void refresh();

    void setProgress(int progress);

    void setEnabled(boolean enabled);


    /**
     * Static no-op handlers that callers can use when refresh, progress or enabled changes need no
     * action.
     */
    abstract class UiCallbackDefaults {

        public static void onRefreshDefault(UiCallbacks uiCallbacks) {
            // no impl
        }

        public static void onProgressDefault(UiCallbacks uiCallbacks, int progress) {
            // no impl
        }

        public static void onEnabledDefault(UiCallbacks uiCallbacks, boolean enabled) {
            // no impl
        }
    }
}
