package com.lanrenor.platinumleague.updateprofile

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

// Emits a success when every result passes isLoading, otherwise an error joining all error messages
internal suspend fun combineSaveResults(collector: FlowCollector<Result2<String>>, results: Array<Result2<String>>) {
                            // An empty results array also counts as success. A result that is
                            // neither loading nor an error adds no text.
                            val combinedResult = if (results.all { it.isLoading() }) {
                                Result2.Success("")
                            } else {
                                val errorMessages = results
                                    .filterIsInstance<Result2.Error>()
                                    .mapNotNull { it.message }
                                Result2.Error(errorMessages.joinToString(", "))
                            }
                            collector.emit(combinedResult)
                        }
