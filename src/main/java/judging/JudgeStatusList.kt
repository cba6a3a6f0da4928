package judging

import app.judge3.JudgeStatus

/** The judge slot statuses of one event, as the judge status repository emits them. */
data class JudgeStatusList(val statuses: List<JudgeStatus>)
