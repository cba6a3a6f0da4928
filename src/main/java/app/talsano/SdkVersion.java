/*
 * Reports a fixed version string and tests other strings against it for an exact match.
 */
package app.talsano;

public class SdkVersion {
    public String getVersion() {
        return "3.0.0";
    }

    public boolean isVersionEqual(String version) {
        return getVersion().equals(version);
    }
}
