/*
 * Wires the country feature into Koin: the service is built from a named HTTP client and three
 * dependencies resolved by type, and the repository gets that service.
 */
package com.lanrenor.platinumleague.shared.feature.country.di

import com.lanrenor.platinumleague.shared.feature.country.CountryServiceImpl
import com.lanrenor.platinumleague.shared.feature.country.repository.CountryRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.CountryRepository
import service.CountryService

/**
 * Koin module providing country feature dependencies.
 *
 * Registers:
 * - CountryService (Singleton)
 * - CountryRepository (Singleton)
 */
val countryModule: Module = module {
    single<CountryService> {
        CountryServiceImpl(
            get(named("HTTP_CLIENT_DOMAIN")),
            get(),
            get(),
            get(),
        )
    }

    // Singleton scope keeps one repository, so its in-memory country cache is shared by every
    // injection.
    single<CountryRepository> {
        CountryRepositoryImpl(
            countryService = get()
        )
    }
}
