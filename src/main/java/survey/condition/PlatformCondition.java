/*
 * Sets matched once at construction, true only when the values contain "android"; notifyChanged
 * has nothing to re-check.
 */
package survey.condition;

import java.util.List;

public class PlatformCondition extends Condition {

  PlatformCondition(List<String> values, Listener listener) {
    super(listener);
    matched = values.contains("android");
  }

  @Override
   void notifyChanged() {
    // Not needed
  }
}
