/*
 * Converts a failed Result into an ErrorState: map delegates to toErrorState, which keeps the
 * error value and translates its type through a private one-to-one lookup.
 */
package com.lanrenor.platinumleague.shared.core

object ErrorStateMapper {
  fun map(error: Result.Error) = error.toErrorState()
}

fun Result.Error.toErrorState(): ErrorState {
  return ErrorState(error, type.toErrorStateType())
}

private fun Result.Error.Type.toErrorStateType(): ErrorState.Type {
  // With no else branch, adding a Result.Error.Type case without a matching ErrorState.Type branch
  // fails compilation.
  return when (this) {
    Result.Error.Type.UNDEFINED -> ErrorState.Type.UNDEFINED
    Result.Error.Type.NO_NETWORK -> ErrorState.Type.NO_NETWORK
    Result.Error.Type.SERVER_ERROR -> ErrorState.Type.SERVER_ERROR
    Result.Error.Type.FORBIDDEN -> ErrorState.Type.FORBIDDEN
    Result.Error.Type.NOT_FOUND -> ErrorState.Type.NOT_FOUND
    Result.Error.Type.UNEXPECTED -> ErrorState.Type.UNEXPECTED
    Result.Error.Type.CONFLICT -> ErrorState.Type.CONFLICT
  }
}
