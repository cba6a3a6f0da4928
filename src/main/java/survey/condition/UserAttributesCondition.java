/*
 * Matches when any configured name-value attribute appears in the visitor list a Tracker pushes.
 * It subscribes at construction and unsubscribes on release, and its listener hears only when
 * matched changes.
 */
package survey.condition;

import common.ObjectUtils;
import model.Visitor;
import core.Tracker;

import java.util.List;

public class UserAttributesCondition extends Condition implements Tracker.Listener {

  private final Tracker tracker;
  private final List<Visitor> attributes;

  UserAttributesCondition(List<Visitor> attributes,
                          Tracker tracker,
                          Condition.Listener listener) {
    super(listener);
    this.attributes = attributes;
    this.tracker = tracker;
    tracker.addListener(this);
  }

  @Override
   void notifyChanged() {
    tracker.notifyListener(this);
  }

  @Override
  public void release() {
    tracker.removeListener(this);
  }

  /**
   * Stops at the first configured attribute found in the list, using the list's contains. With no
   * configured attributes the loop never runs, so matched keeps its previous value and the
   * listener is not called.
   */
  public void checkAttributes(List<Visitor> visitors) {
    final Boolean previous = matched;
    for (Visitor attribute : attributes) {
      matched = visitors.contains(attribute);
      if (matched) {
        break;
      }
    }
    if (previous != matched) {
      listener.onChanged();
    }
  }

  @Override
  public void onValueChanged(Object value) {
    List<Visitor> visitors = (List<Visitor>) value;
    checkAttributes(visitors);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UserAttributesCondition that = (UserAttributesCondition) o;
    return ObjectUtils.equal(tracker, that.tracker) &&
      ObjectUtils.equal(attributes, that.attributes);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(tracker, attributes);
  }
}
