/*
 * Form-editing view model contract adding turnus, apparatus and selected-apparatus flows to
 * SydaZoBase, plus calls to save the form, bind an apparatus, filter and open a turnus. All flows
 * are raw CFlow, so element types go unchecked.
 */
package app.sydazo;

import com.lanrenor.platinumleague.shared.core.CFlow;

import app.competition.ScheduleApparatuses;

/**
 * Adds form editing to SydaZoBase, so items, loading and error flows are inherited.
 */
public abstract class CompetitionFormViewModel extends SydaZoBase {

    public abstract CFlow getTurnusDataFlow();

    public abstract CFlow getApparatusesFlow();

    public abstract CFlow getSelectedApparatusFlow();

    public abstract void saveForm(String key, String type, String title);

    public abstract void bindItem(ScheduleApparatuses.ScheduleApparatus item);

    public abstract void setFilter(String value);

    public abstract void openDetail(ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus item);
}
