/*
 * Immutable value holding an OS release string, a code name and a rooted flag, with equality,
 * hashing and text form built from all three.
 */
package osinfo;

final class OsData extends SystemData.OsDataBase {
    private final String osRelease;
    private final String osCodeName;
    private final boolean isRooted;

    /**
     * Throws NullPointerException for a null release or code name, checking release first, so
     * equals and hashCode can dereference both.
     */
    OsData(String osRelease, String osCodeName, boolean isRooted) {
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.isRooted = isRooted;
            }
        }
    }

    @Override
    public boolean isRooted() {
        return this.isRooted;
    }

    @Override
    public String getOsCodeName() {
        return this.osCodeName;
    }

    @Override
    public String getOsRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SystemData.OsDataBase) {
            SystemData.OsDataBase that = (SystemData.OsDataBase)o;
            return this.osRelease.equals(that.getOsRelease()) && this.osCodeName.equals(that.getOsCodeName()) && this.isRooted == that.isRooted();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003, then XORing its hash; the flag adds
        // 1231 or 1237, as Boolean.hashCode does.
        int h = 1;
        h *= 1000003;
        h ^= this.osRelease.hashCode();
        h *= 1000003;
        h ^= this.osCodeName.hashCode();
        h *= 1000003;
        h ^= this.isRooted ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        // Example: OsData{osRelease=13, osCodeName=T, isRooted=false}.
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.isRooted + "}";
    }
}
