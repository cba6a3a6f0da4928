/*
 * Passes each ApparatusRecordList unchanged to the view model's updateApparatusRecordList.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

import apparatus.ApparatusRecordList

class RecorderApparatusRecordListHandler(private val viewModel: RecorderViewModelImpl) {
    suspend fun handle(apparatusRecordList: ApparatusRecordList) {
        viewModel.updateApparatusRecordList(apparatusRecordList)
    }
}
