package com.lanrenor.platinumleague.repository.auth

import oz.b_2
import oz.c_2
import result.Result2
import result.map

class ResendOtpMapFlow(private val upstream: b_2<Result2<Any?>>) : b_2<Result2<Boolean>> {
    override suspend fun b(collector: c_2<Result2<Boolean>>) {
        upstream.b(object : c_2<Result2<Any?>> {
            override suspend fun a(value: Result2<Any?>) {
                // Each upstream value is forwarded once, in order; the lambda ignores the body and
                // yields true.
                val mappedValue = value.map {
                    true
                }
                collector.a(mappedValue)
            }
        })
    }
}
