package com.lanrenor.platinumleague.updateprofile

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

// Emits loading while a save is pending, a success when every result is a success, otherwise an
// error joining all error messages
internal suspend fun combineSaveResults(collector: FlowCollector<Result2<String>>, results: Array<Result2<String>>) {
                            // An empty results array also counts as success. A result that is
                            // not an error adds no text.
                            val combinedResult = if (results.any { it is Result2.Loading }) {
                                Result2.Loading
                            } else if (results.all { it is Result2.Success }) {
                                Result2.Success("")
                            } else {
                                val errorMessages = results
                                    .filterIsInstance<Result2.Error>()
                                    .mapNotNull { it.message }
                                Result2.Error(errorMessages.joinToString(", "))
                            }
                            collector.emit(combinedResult)
                        }
