/*
 * Contract the generated component implements so the Hilt fragment base can inject a
 * PerformanceSingleFragment.
 */
package app.hilt.performance;

import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment;

public interface PerformanceSingleFragmentInjector {

    void injectPerformanceSingle(PerformanceSingleFragment performanceSingle);
}
