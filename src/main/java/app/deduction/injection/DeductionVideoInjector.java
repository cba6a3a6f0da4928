/*
 * HiltDeductionVideoFragment casts its generated component to this type to inject itself.
 */
package app.deduction.injection;

import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapVideoFragment;

public interface DeductionVideoInjector {
    void injectFragment(DeductionOnTapVideoFragment deductionOnTapVideoFragment);
}
