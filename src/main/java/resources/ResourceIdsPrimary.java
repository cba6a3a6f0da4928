package resources;

/**
 * Compile-time constant: callers inline this value, so changing it means recompiling them.
 */
public abstract class ResourceIdsPrimary {
	// Raw resource id.
	public static final int resourceId = 2130969683;
}
