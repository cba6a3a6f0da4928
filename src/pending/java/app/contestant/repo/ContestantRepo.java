package app.contestant.repo;

import com.lanrenor.platinumleague.model.api.request.AddContestantToEventRequest;
import com.lanrenor.platinumleague.model.api.request.UpdateContestantRequest;

import apicalls.ApiCall;

public interface ContestantRepo {

    ApiCall fetchContestant(String contestantId);

    ApiCall fetchContestants(String id, String searchFor);

    ApiCall addContestantToEvent(AddContestantToEventRequest addContestantToEventRequest);

    /**
     * The contestant to update is named by contestantId, separately from the request object.
     */
    ApiCall updateContestant(UpdateContestantRequest addContestantRequest, String contestantId);
}
