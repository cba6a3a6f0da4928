/*
 * Injection entry point that the generated component is cast to when a VelteVelFragment injects
 * itself.
 */
package app.emptystate;

import com.lanrenor.platinumleague.detailed_scores.VelteVelFragment;

public interface FragmentInjector {
    void inject(VelteVelFragment fragment);
}
