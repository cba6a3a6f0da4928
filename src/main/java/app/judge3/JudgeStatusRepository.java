package app.judge3;

import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase;

import java.util.List;

public abstract class JudgeStatusRepository {

    /**
     * Applies one phase to every listed judge id within the given competition and heat.
     */
    public abstract void setJudgeSlotPhase(String competitionId, String heatId, List<String> judgeIds, JudgeSlotPhase phase);

    public abstract CFlow observeJudgeStatus(String competitionId, String currentHeatId);

    /**
     * Variant of observeJudgeStatus that also takes a list of phases.
     */
    public abstract CFlow observeJudgeStatusForPhases(String competitionId, String currentHeatId, List<JudgeSlotPhase> phases);
}
