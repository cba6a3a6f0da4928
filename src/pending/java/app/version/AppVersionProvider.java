package app.version;

import info.VersionSource;

public final class AppVersionProvider implements VersionSource {
    @Override
    public String getVersion() {
        // Fixed string; the installed package version is not read.
        return "com.elevien.android-3.87.1";
    }
}
