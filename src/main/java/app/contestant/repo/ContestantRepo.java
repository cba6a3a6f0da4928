/*
 * Declares contestant operations for an event: fetching add options and edit details, adding a
 * contestant and updating one by id, each returned as a coroutine Flow.
 */
package app.contestant.repo;

import com.lanrenor.platinumleague.model.api.request.AddContestantToEventRequest;
import com.lanrenor.platinumleague.model.api.request.UpdateContestantRequest;

import kotlinx.coroutines.flow.Flow;

public interface ContestantRepo {

    Flow fetchAddContestantOptions(String eventId);

    Flow fetchContestantEditDetails(String eventId, String contestantId);

    Flow addContestantToEvent(AddContestantToEventRequest addContestantToEventRequest);

    Flow updateContestant(UpdateContestantRequest updateContestantRequest, String contestantId);
}
