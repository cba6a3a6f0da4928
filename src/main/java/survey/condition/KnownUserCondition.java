/*
 * Decides whether the visitor is known by watching the visitor lists a Tracker pushes. The
 * constructor subscribes to the tracker, and each onValueChanged scans the list for a user_id
 * entry. matched becomes true when that finding equals expectedKnown. The Condition.Listener hears
 * only when matched flips, and release unsubscribes.
 */
package survey.condition;

import common.ObjectUtils;
import model.Visitor;
import core.Tracker;

import java.util.List;

public class KnownUserCondition extends Condition implements Tracker.Listener {

  private final Tracker tracker;
  /**
   * true means a match needs a user_id entry to be present; false means a match needs it to be
   * absent.
   */
  private final boolean expectedKnown;

  /**
   * Registers with the tracker at once, so every visitor change is delivered here until release.
   */
  KnownUserCondition(Boolean expectedKnown, Tracker tracker, Condition.Listener listener) {
    super(listener);
    this.expectedKnown = expectedKnown;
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
   * The user is known once any visitor named user_id has a non-null value, and an empty list
   * counts as unknown. For example, with expectedKnown false and no user_id entry, matched is
   * true.
   */
  public void checkUserIdAttribute(List<Visitor> visitors) {
    final Boolean previous = matched;
    boolean isUserKnown = false;

    for (Visitor visitor : visitors) {
      if (visitor.name.equals("user_id") && visitor.value != null) {
        isUserKnown = true;
      } else {
        isUserKnown = false;
      }
      if (isUserKnown) {
        break;
      }
    }

    matched = isUserKnown == expectedKnown;

    if (previous != matched) {
      listener.onChanged();
    }
  }

  @Override
  public void onValueChanged(Object value) {
    List<Visitor> visitors = (List<Visitor>) value;
    checkUserIdAttribute(visitors);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    KnownUserCondition that = (KnownUserCondition) o;
    return ObjectUtils.equal(tracker, that.tracker) &&
      ObjectUtils.equal(expectedKnown, that.expectedKnown);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(tracker, expectedKnown);
  }
}
