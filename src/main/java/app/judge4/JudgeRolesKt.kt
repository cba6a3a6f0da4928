/*
 * Checks a list of judge role strings for entries that contain a capital "D" or "T" anywhere in
 * the text, and stops at the first entry that matches. The "has" functions answer true on a match,
 * the "hasNo" functions give the opposite answer, and the last function looks for "D" alone.
 */
package app.judge4

/**
 * Matching is a case-sensitive substring test, so ["E1", "TD2"] gives true and ["d1"] gives false;
 * an empty list gives false.
 */
fun hasDOrTJudgeRole(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return true
        }
    }
    return false
}

fun hasDOrTRoleList(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return true
        }
    }
    return false
}

fun hasDOrTRole(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return true
        }
    }
    return false
}

fun hasDOrTRoleSet(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return true
        }
    }
    return false
}

/**
 * The return inside forEach leaves the whole function on the first match; an empty list gives
 * true.
 */
fun hasNoDOrTJudgeRole(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return false
        }
    }
    return true
}

fun hasNoDOrTRoleList(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return false
        }
    }
    return true
}

fun hasNoDOrTRole(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D") || judgeRole.contains("T")) {
            return false
        }
    }
    return true
}

fun hasDRole(judgeRoles: List<String>): Boolean {
    judgeRoles.forEach { judgeRole ->
        if (judgeRole.contains("D")) {
            return true
        }
    }
    return false
}
