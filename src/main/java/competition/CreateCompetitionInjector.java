/*
 * Single-method contract that receives a CreateCompetitionActivity for member injection.
 */
package competition;

import com.lanrenor.platinumleague.create_competition.CreateCompetitionActivity;

public interface CreateCompetitionInjector {
    void inject(CreateCompetitionActivity createCompetitionActivity);
}
