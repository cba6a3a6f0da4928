/*
 * Builds the static panel header data, mainly the line of judge roles plus the apparatus name.
 */
package app.buttonstate

import app.presentable.PresentableMelmeNiaStaticData

/**
 * Roles beginning with "S" are left out of the header. For example, roles ["D1", "S1", "E2"] on
 * "Beam" give "D1, E2 • Beam". With no roles left, the text starts with a space, as " • Beam".
 */
fun buildHeader(
    judgeRoles: List<String>,
    apparatusName: String,
    showRotateForFullscreenInfo: Boolean,
    showSkipToNextContestant: Boolean,
    canUseRemoteRecordStart: Boolean,
    canUseRemoteRecordStop: Boolean,
): PresentableMelmeNiaStaticData =
    PresentableMelmeNiaStaticData(
        judgeInfo = judgeRoles.filter { !it.startsWith("S") }.joinToString(", ") + " • $apparatusName",
        showRotateForFullscreenInfo = showRotateForFullscreenInfo,
        showSkipToNextContestant = showSkipToNextContestant,
        canUseRemoteRecordStart = canUseRemoteRecordStart,
        canUseRemoteRecordStop = canUseRemoteRecordStop,
    )
