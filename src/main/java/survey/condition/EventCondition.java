package survey.condition;

import common.ObjectUtils;

import java.util.List;

/**
 * Never re-evaluated here. SurveyEligibility clears matched after each check, so a match counts
 * once.
 */
public class EventCondition extends Condition {

  private final List<String> events;

  public EventCondition(List<String> events, Listener listener) {
    super(listener);
    this.events = events;
  }

  /**
   * A tracked event that is one of this condition's events sets matched until the next check.
   */
  public void onEvent(String event) {
    if (events.contains(event)) {
      matched = true;
      listener.onChanged();
    }
  }

  @Override
  public void notifyChanged() {
    // Not needed
  }

  /**
   * Equality depends only on the event list; the listener is ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EventCondition that = (EventCondition) o;
    return ObjectUtils.equal(events, that.events);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(events);
  }
}
