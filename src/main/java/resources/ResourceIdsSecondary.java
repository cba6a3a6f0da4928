package resources;

/**
 * Compile-time constant inlined into callers; a change takes effect only after they recompile.
 */
public abstract class ResourceIdsSecondary {
	// Raw resource id.
	public static final int resourceId = 2131362639;
}
