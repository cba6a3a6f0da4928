/*
 * Models an operation's outcome as either Success carrying data or Error carrying a message, a
 * Throwable and a category. Error is a Result<Nothing>, so one error value fits any expected type.
 */
package com.lanrenor.platinumleague.shared.core

sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(
        val error: String,
        val exception: Throwable = Exception(error),
        val type: Type = Type.UNDEFINED
    ) : Result<Nothing>() {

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

    fun getOrNull(): T? {
        // Returns null both for Error and for a Success whose data is null.
        return (this as? Success)?.data
    }

    val isSuccess get() = this is Success

}
