/*
 * Holds an error's description and its category. The categories match Result.Error.Type name for
 * name.
 */
package com.lanrenor.platinumleague.shared.core

data class ErrorState(
    val description: String,
    val type: Type
) {
    enum class Type {
        UNDEFINED,
        NO_NETWORK,
        SERVER_ERROR,
        FORBIDDEN,
        NOT_FOUND,
        UNEXPECTED,
        CONFLICT
    }
}
