/*
 * Kotlin suspend functions seen from Java: each takes a Continuation and returns either a Flow of
 * tournament data or a suspension marker.
 */
package app.dravivio;

import home.api.model.TournamentAndEventResponse;
import home.api.model.TournamentResponse;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SuspendingRepository {
  Object getTournamentsAndEvents(Continuation<? super Flow<TournamentAndEventResponse>> continuation);

  Object getTournaments(Continuation<? super Flow<List<TournamentResponse>>> continuation);
}
