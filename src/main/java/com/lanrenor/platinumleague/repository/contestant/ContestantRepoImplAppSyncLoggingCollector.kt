package com.lanrenor.platinumleague.repository.contestant

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

// Collector that builds AppSync log messages before passing results downstream.
internal class AppSyncLoggingCollector(
    private val label: String,
    private val collector: String,
    private val downstream: FlowCollector<Result2<Any?>>
) : FlowCollector<Result2<Any?>> {
    override suspend fun emit(value: Result2<Any?>) {
        // The log messages are built but not written anywhere.
        "AppSyncLogger $label"
        "Subscription result [$collector]: ${value.javaClass.name}"
        // Every value is forwarded unchanged, including Loading and error results; this collector
        // never alters the stream.
        downstream.emit(value)
    }
}
