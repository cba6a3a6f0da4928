package binding;

/**
 * Common type of the empty binding stubs in app.stub.
 */
public interface BindingStubBase {
}
