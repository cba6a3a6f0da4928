/*
 * Injection entry point for a competition fragment; HiltCompetitionFragment reaches it by casting
 * its generated component.
 */
package app.competition2;

import com.lanrenor.platinumleague.event.CompetitionFragment;

public interface FragmentInjector {
    void injectFragment(CompetitionFragment fragment);
}
