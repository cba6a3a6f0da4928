/*
 * Registers the contacts feature in a Koin module: a view model built fresh for each request from
 * parameters the caller supplies, plus one shared network service and one repository built on that
 * service. Koin resolves each get() only when a definition is first requested, so declaration
 * order here does not matter, but every type fetched by get() must be registered in a loaded
 * module or resolution fails.
 */
package com.lanrenor.platinumleague.shared.feature.contacts.di

import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsViewModelImpl
import com.lanrenor.platinumleague.shared.feature.contacts.api.ContactsServiceImpl
import com.lanrenor.platinumleague.shared.feature.contacts.repository.ContactsRepositoryImpl
import com.lanrenor.platinumleague.shared.network.ApiConfig
import contacts.ContactsService
import contactsrepository.ContactsRepository
import contactsviewmodel.ContactsViewModel
import app.shared.flow.FlowProvider
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.CountryRepository
import data.source.ConfigurationDataSource

val contactsModule = module {
    // A new view model is built on every request. The caller must pass action, judgeRole and
    // tournamentId through parametersOf in exactly this order, because the lambda reads them by
    // position.
    factory<ContactsViewModel> { (
                  action: ContactsListAction,
                  judgeRole: String?,
                  tournamentId: String?
              ) ->
        ContactsViewModelImpl(
            listAction = action,
            judgeRole = judgeRole,
            tournamentId = tournamentId,
            contactsRepository = get<ContactsRepository>(),
            countryRepository = get<CountryRepository>(),
        )
    }

    // Each Koin container holds one service instance; its HTTP client is looked up by the
    // qualifier HTTP_CLIENT_DOMAIN, so a client must be registered under exactly that name.
    single<ContactsService> {
        ContactsServiceImpl(
            domainClient = get<HttpClient>(named("HTTP_CLIENT_DOMAIN")),
            api = get<ApiConfig>(),
            subscriptionClient = get<ConfigurationDataSource>(),
            networkStatePublisher = get<FlowProvider>()
        )
    }
    // The repository is also a single, so every view model instance shares it and the one service
    // it wraps.
    single<ContactsRepository> {
        ContactsRepositoryImpl(
            contactsService = get<ContactsService>()
        )
    }

}
