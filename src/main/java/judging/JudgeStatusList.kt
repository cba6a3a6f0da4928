package judging

import app.judge3.JudgeStatus

/** The judge slot statuses of an event, as one emission of the judge-status flow. */
data class JudgeStatusList(val applicationStatuses: List<JudgeStatus>)
