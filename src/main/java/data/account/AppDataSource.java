/*
 * Supplies tournament data through Kotlin suspend functions called from Java: each takes a
 * Continuation and returns either a Flow of Result values or the coroutine suspension marker.
 */
package data.account;

import app.tournament.TournamentOld;
import com.lanrenor.platinumleague.shared.core.Result;
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentsAndEvents;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AppDataSource {
    public Object fetchTournamentsAndEvents(Continuation<? super Flow<Result<TournamentsAndEvents>>> continuation);
    public Object fetchTournaments(Continuation<? super Flow<Result<List<TournamentOld>>>> continuation);
}
