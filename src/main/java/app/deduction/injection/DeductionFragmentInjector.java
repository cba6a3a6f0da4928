/*
 * HiltDeductionFragment casts its generated component to this type to inject the fragment.
 */
package app.deduction.injection;

import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapFragment;

public interface DeductionFragmentInjector {
    void injectFragment(DeductionOnTapFragment deductionOnTapFragment);
}
