/*
 * Defines, with abstract members only, what a scores screen's view model must supply: flows for
 * scores, apparatus, results and messages, separate streams for navigation and error events, and
 * id-keyed lookups and commands; subclasses decide every behaviour.
 */
package app.veltevel;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus;

import streams.EventStream;

/**
 * Flows expose ongoing state; navigation and error events travel on separate EventStreams.
 */
public abstract class ScoresViewModel extends BaseViewModel {
    public abstract CFlow getScoresFlow();

    public abstract CFlow getApparatusFlow();
    public abstract CFlow getResultFlow();
    /**
     * The contestant's position is looked up within one event, so both ids are needed.
     */
    public abstract int getContestantPosition(String eventId, String contestantId);

    public abstract EventStream getNavigationEvents();
    public abstract EventStream getErrorEvents();
    public abstract CFlow getMessageFlow();
    public abstract int getEventPosition(String eventId);


    public abstract String getSelectedEventId();
    public abstract String getTournamentId();
    /**
     * Counterpart of getSelectedEventId above.
     */
    public abstract void selectEvent(String eventId);

    public abstract int getApparatusIndex(Apparatus apparatus);
    /**
     * Expansion state is set per event id.
     */
    public abstract void setEventExpanded(String eventId, boolean expanded);

    /**
     * Takes an untyped Object; each implementation decides what it accepts.
     */
    public abstract void submitScore(Object settable);
}
