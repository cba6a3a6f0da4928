/*
 * Version provider that always returns the same fixed version string.
 */
package app.version;

public final class AppVersionProvider implements VersionProvider {
    @Override
    public String getVersion() {
        return "com.elevien.android-3.87.1";
    }
}
