package auth.model;

public interface AuthStateProvider {
    /**
     * Exposes a code and whether that code is enabled.
     */
    String getCode();
    boolean isCodeEnabled();
}
