/*
 * Abstract base that passes its judge status repository to the shared base view model.
 */
package app.lanrilix

import app.judge3.JudgeStatusRepository
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.base.BasePrisaVioViewModel

abstract class PrisaVioViewModel(judgeStatusRepository: JudgeStatusRepository) :
    BasePrisaVioViewModel(judgeStatusRepository)
