/*
 * Immutable pair of flags for realtime deduction, saying whether it can be used and whether it is
 * enabled, with value equality and hashing over both fields.
 */
package judging;

public final class PresentableJudgingListRealtimeDeductionState {
  private final boolean canUse;

  private final boolean isEnabled;

  public PresentableJudgingListRealtimeDeductionState(boolean canUse, boolean isEnabled) {
    this.canUse = canUse;
    this.isEnabled = isEnabled;
  }

  public final boolean getCanUse() {
    return this.canUse;
  }

  public final boolean isEnabled() {
    return this.isEnabled;
  }

  @Override
  public String toString() {
    return "PresentableJudgingListRealtimeDeductionState(canUse=" + this.canUse + ", isEnabled=" + this.isEnabled + ")";
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PresentableJudgingListRealtimeDeductionState)) {
      return false;
    }
    PresentableJudgingListRealtimeDeductionState other = (PresentableJudgingListRealtimeDeductionState) obj;
    if (this.canUse != other.canUse) {
      return false;
    }
    if (this.isEnabled != other.isEnabled) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so (canUse true, isEnabled false)
    // hashes to 1231*31+1237 = 39398, and equal states always hash alike.
    return Boolean.hashCode(this.canUse) * 31 + Boolean.hashCode(this.isEnabled);
  }
}
