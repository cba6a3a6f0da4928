/*
 * Lets the generated Hilt component inject the tournament fragment on first attach.
 */
package app.quanebex.ui;

import com.lanrenor.platinumleague.event.quanebex.QuaneBexOnTournamentFragment;

public interface QuaneBexFragmentInjector {
   void injectFragment(QuaneBexOnTournamentFragment fragment);
}
