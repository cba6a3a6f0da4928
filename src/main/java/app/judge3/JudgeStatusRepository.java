/*
 * Abstract data access for judge status in a competition heat: one write that sets a
 * JudgeSlotPhase for a list of judge ids, and observers that return a CFlow of JudgeStatusList,
 * optionally restricted to chosen slot ids.
 */
package app.judge3;

import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase;
import judging.JudgeStatusList;

import java.util.List;

public abstract class JudgeStatusRepository {

    public abstract void setJudgeSlotPhase(String competitionId, String heatId, List<String> judgeIds, JudgeSlotPhase phase);

    public abstract CFlow<JudgeStatusList> observeJudgeStatus(String competitionId, String currentHeatId);

    /**
     * Variant of observeJudgeStatus that keeps only the listed judge slot ids.
     */
    public abstract CFlow<JudgeStatusList> observeJudgeStatusForSlots(String competitionId, String currentHeatId, List<String> judgeSlotIds);
}
