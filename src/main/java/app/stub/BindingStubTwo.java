/*
 * An empty final type that only marks itself as a BindingStubBase.
 */
package app.stub;

import binding.BindingStubBase;

public final class BindingStubTwo implements BindingStubBase {
}
