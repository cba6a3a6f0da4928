/*
 * Wraps a source flow so that each value it emits is rewritten by a collector bound to the repo
 * before it reaches the downstream collector.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthRepoImplGetUserProfileInlinedMap1(
   private val source: Flow<Any?>,
   private val repo: com.lanrenor.platinumleague.repository.auth.AuthRepoImpl,
) : Flow<Any?> {
   override suspend fun collect(collector: FlowCollector<Any?>) {
      // Nothing runs until collect is called, and each call builds a fresh wrapping collector
      // around the caller's one.
      source.collect(
         com.lanrenor.platinumleague.repository.auth.AuthRepoImplGetUserProfileInlinedMap1Collector(
            origCollector =
               collector, repo = repo
         )
      )
   }
}
