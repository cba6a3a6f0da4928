/*
 * Supplies the mobile configuration repository's audience-code consumption by calling the remote
 * API and emitting a flow of results that carry the domain model.
 */
package com.lanrenor.platinumleague.repository.mobileconfiguration

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.ConsumeAudienceCode
import data.config.MobileConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper2.toConsumeAudienceCode
import result.Result2
import result.map

internal class MobileConfigurationRepoImpl(
    private val apiInterface: ApiInterface
) : BaseRepo(),
    MobileConfigurationRepository {

    /**
     * The outer map runs on each flow emission, and the inner map converts the value held inside
     * that Result2.
     */
    override fun consumeAudienceCode(audienceCode: String): Flow<Result2<ConsumeAudienceCode>> {
        // Remote call wrapped by BaseRepo.fetchData, then the response model is mapped to the domain model
        return fetchData {
            // The code is sent unchanged, so empty or blank values reach the API without any check
            // here.
            apiInterface.consumeAudienceCode(audienceCode)
        }.map { result -> result.map { toConsumeAudienceCode(it) } }
    }
}
