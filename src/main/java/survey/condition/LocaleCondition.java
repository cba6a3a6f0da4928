/*
 * Matches when the Locale a Tracker pushes names one of the configured languages. It subscribes at
 * construction and unsubscribes on release, and its listener hears only of changes to matched.
 */
package survey.condition;

import common.ObjectUtils;
import core.Tracker;

import java.util.List;
import java.util.Locale;

public class LocaleCondition extends Condition implements Tracker.Listener {

  private final List<String> locales;
  private Tracker tracker;

  LocaleCondition(List<String> locales, Tracker tracker, Condition.Listener listener) {
    super(listener);
    this.locales = locales;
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
   * An entry may be the language code or its English name, so for fr_FR either "fr" or "French"
   * matches.
   */
  public void checkLocale(Locale locale) {
    final boolean newMatched =
      locales.contains(locale.getLanguage())
        || locales.contains(locale.getDisplayLanguage(Locale.ENGLISH));

    // The left operand reads the old matched before the assignment stores newMatched, so the
    // listener fires only on a real change.
    if (matched != (matched = newMatched)) {
      listener.onChanged();
    }
  }

  @Override
  public void onValueChanged(Object value) {
    checkLocale((Locale) value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LocaleCondition that = (LocaleCondition) o;
    return ObjectUtils.equal(locales, that.locales) &&
      ObjectUtils.equal(tracker, that.tracker);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(locales, tracker);
  }
}
