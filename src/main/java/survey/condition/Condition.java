package survey.condition;

public abstract class Condition {

  final protected Listener listener;

  /**
   * Starts false. A survey is shown only when every condition's flag is true.
   */
  public Boolean matched = Boolean.FALSE;

  public Condition(Listener listener) {
    this.listener = listener;
  }

   abstract void notifyChanged();

  /** Stops listening for changes; a condition that subscribes to something overrides it. */
  public void release() {
  }

  public interface Listener {
    void onChanged();
  }
}
