package com.lanrenor.platinumleague.updateprofile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.admins.repo.AdminsRepo
import app.contestant.repo.ContestantRepo
import app.edit.model.MultipleEditData
import app.edit.model.ProfileFormData
import app.edit.model.isPhoneValid
import app.session.SharedPreferencesSession
import app.teams.di.TeamsService
import app.ui.PhoneNumberFormatter
import app.ui.toDataUri
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.common.mvvm.model.ResultCodes
import com.lanrenor.platinumleague.model.api.request.AddAdminToTournamentRequest
import com.lanrenor.platinumleague.model.api.request.AddContestantToEventRequest
import com.lanrenor.platinumleague.model.api.request.AddContestantToTeamRequest
import com.lanrenor.platinumleague.model.api.request.AddRecorderToTournamentRequest
import com.lanrenor.platinumleague.model.api.request.UpdateContestantRequest
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import melvirio.request.AddJudgeToApparatusTrackRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import recorders.RecordersRepo
import repository.CountryRepository
import repository.ScoreRepository
import result.Result2
import result.map

/** The multiple-edit state with only the save-all flag changed. */
internal fun MultipleEditData.copy(canSaveAll: Boolean) = copy(isMultipleEdit, currentIndex, total, canSaveAll)

/**
 * The add/edit person form: one profile per person (several when contacts were handed over), the
 * one at [currentIndex] shown; saving posts it to the endpoint of the screen's [action].
 */
class UpdateProfileViewModel(
    private val adminsRepo: AdminsRepo,
    private val recordersRepo: RecordersRepo,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val countryRepository: CountryRepository,
    val contestantRepo: ContestantRepo,
    private val teamsService: TeamsService,
    private val session: SharedPreferencesSession,
    private val apiInterface: ApiInterface,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(), KoinComponent {

    private val args = UpdateProfileFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val scoreRepository: ScoreRepository by inject()

    val action = args.profileAction
    val eventId = args.eventId
    val selectedContacts = args.prefillContacts?.toList()
    var countries: List<Country> = emptyList()

    val profiles = List(selectedContacts?.size?.coerceAtLeast(1) ?: 1) {
        MutableLiveData<ProfileFormData?>(ProfileFormData())
    }

    private val index = MutableStateFlow(0)
    val currentIndex get() = index.value

    val formState = MutableLiveData(MultipleEditData(profiles.size > 1, 0, profiles.size, false))
    val formStateLiveData: LiveData<MultipleEditData> = formState

    val profileLiveData: LiveData<ProfileFormData> = index
        .flatMapLatest { flow<Any?> { emitProfileFlow(this@UpdateProfileViewModel, it) } }
        .filterNotNull()
        .map { it as ProfileFormData }
        .asLiveData()

    init {
        viewModelScope.launch {
            (countryRepository.getAllCountries().first() as? Result.Success<*>)?.let {
                CountriesLoadedHandler(this@UpdateProfileViewModel)(it)
            }
            index.flatMapLatest { flow<ProfileFormData?> { ContestantDetailsFlatMapper(this@UpdateProfileViewModel)(this, it) } }
                .filterNotNull()
                .collect { ContestantDetailsPoster(this@UpdateProfileViewModel)(it) }
        }
    }

    /** Results go to [liveData]; the returned flow carries the data of each success. */
    @Suppress("UNCHECKED_CAST")
    fun fetchData(fetch: () -> Flow<*>) = observeData({ fetch() as Flow<Result2<*>> })

    private fun update(index: Int = currentIndex, change: (ProfileFormData) -> ProfileFormData) {
        val old = profiles[index].value ?: ProfileFormData()
        // Equal values are not set again, so the views echoing a value back don't loop.
        change(old).takeIf { it != old }?.let { profiles[index].value = it }
    }

    fun setCountry(index: Int, country: Country?) = update(index) { it.copy(country = country) }

    fun setPhoneCountry(index: Int, country: Country?) = update(index) { it.copy(selectedPhoneCountryCode = country) }

    fun setPhoneNumber(index: Int, phoneNumber: String?) = update(index) { it.copy(phoneNumber = phoneNumber) }

    /** Prefills the signed-in user's country where the profile has none. */
    fun prefillCountry(index: Int) {
        if (profiles[index].value?.country != null) return
        val code = session.loadUser()?.country?.code ?: return
        setCountry(index, countries.find { it.code == code })
    }

    /** Country of a number with its international prefix; null when it can't be told. */
    fun fetchCountryForPhoneNumber(phoneNumber: String): Country? {
        val region = runCatching { phoneNumberUtil.getRegionCodeForNumber(phoneNumberUtil.parse(phoneNumber, null)) }
            .getOrNull() ?: return null
        return countries.find { it.code.equals(region, ignoreCase = true) }
    }

    fun formatPhoneNumberOf(phoneNumber: String, country: Country) =
        PhoneNumberFormatter.getNonPrefixedPhoneNumber(phoneNumber, country)

    /** Contacts picked on the contacts screen: the first fills the profile shown. */
    fun onContactSelected(contacts: List<SelectedContactInfo>, isPrefill: Boolean) {
        contacts.firstOrNull()?.let { onContactSelected(currentIndex, it, isPrefill) }
    }

    /**
     * Fills the profile at [index] from a contact. A contact picked while editing (not handed over
     * with the screen) leaves the edited user as it is.
     */
    fun onContactSelected(index: Int, contact: SelectedContactInfo, isPrefill: Boolean) {
        update(index) {
            it.copy(
                userId = if (isPrefill) contact.userId else it.userId,
                firstName = contact.firstName,
                lastName = contact.lastName,
                avatarUrl = contact.photo ?: it.avatarUrl
            )
        }
        viewModelScope.launch { ContactSelectedHandler(contact, this@UpdateProfileViewModel, index)(this) }
    }

    fun onFirstNameFocused() = update { it.copy(selectedInputField = ProfileFormData.InputField.FirstName) }

    fun onLastNameFocused() = update { it.copy(selectedInputField = ProfileFormData.InputField.LastName) }

    fun onPhoneNumberFocused() = update { it.copy(selectedInputField = ProfileFormData.InputField.PhoneNumber) }

    fun onFirstNameChanged(name: String) = update { it.copy(firstName = name) }.also { updateCanSaveAll() }

    fun onLastNameChanged(name: String) = update { it.copy(lastName = name) }.also { updateCanSaveAll() }

    fun onPhoneCountryChanged(country: Country?) = setPhoneCountry(currentIndex, country).also { updateCanSaveAll() }

    fun onPhoneNumberChanged(phoneNumber: String?) = setPhoneNumber(currentIndex, phoneNumber).also { updateCanSaveAll() }

    fun onCountryChanged(country: Country?) = setCountry(currentIndex, country).also { updateCanSaveAll() }

    fun changeAvatar(uri: Uri) = update { it.copy(avatarUrl = uri.toString(), fileAvatarUrl = uri) }

    /** An apparatus can't be switched when disabled, nor the last active one switched off. */
    fun onApparatusToggled(id: String, active: Boolean): Boolean {
        val apparatuses = profiles[currentIndex].value?.apparatuses ?: return false
        val apparatus = apparatuses.find { it.apparatusTrackId == id } ?: return false
        if (!apparatus.enabled || (!active && apparatuses.count { it.active } <= 1)) return false
        update { p -> p.copy(apparatuses = apparatuses.map { if (it == apparatus) it.copy(active = active) else it }) }
        updateCanSaveAll()
        return true
    }

    fun showPreviousUser() = showUser(currentIndex - 1)

    fun showNextUser() = showUser(currentIndex + 1)

    private fun showUser(position: Int) {
        if (position !in profiles.indices) return
        index.value = position
        formState.value = formState.value?.copy(true, position, profiles.size, areAllProfilesValid())
    }

    private fun updateCanSaveAll() {
        formState.value = formState.value?.copy(canSaveAll = areAllProfilesValid())
    }

    private fun isValid(profile: ProfileFormData?): Boolean {
        if (profile == null || profile.firstName.isNullOrBlank() || profile.lastName.isNullOrBlank()) return false
        // Judges, admins and recorders sign in with their number, so theirs is required.
        val phoneRequired = action in listOf(UpdateProfileAction.AddJudge, UpdateProfileAction.AddAdmin, UpdateProfileAction.AddRecorder)
        val phoneValid = profile.isPhoneValid() || (!phoneRequired && profile.phoneNumber.isNullOrBlank())
        return phoneValid && (profile.apparatuses.isEmpty() || profile.apparatuses.any { it.active })
    }

    fun canSave() = isValid(profiles[currentIndex].value)

    fun areAllProfilesValid() = profiles.all { isValid(it.value) }

    fun buildSaveLiveData(): LiveData<Result2<*>> = save(currentIndex).asLiveData()

    fun saveMultipleUsers(): LiveData<Result2<String>> =
        SaveMultipleUsersCombineFlow(Array(profiles.size) { i -> save(i).map { r -> r.map { it.toString() } } }).asLiveData()

    @Suppress("UNCHECKED_CAST")
    private fun save(position: Int): Flow<Result2<*>> {
        val p = profiles[position].value ?: ProfileFormData()
        val firstName = p.firstName.orEmpty()
        val lastName = p.lastName.orEmpty()
        val phoneNumber = p.phoneNumber.orEmpty()
        val prefix = p.effectiveCountry?.dialingCode.orEmpty()
        val countryCode = p.country?.code
        val avatar = p.fileAvatarUrl?.path?.toDataUri()
        val trackIds = p.apparatuses.filter { it.active }.map { it.apparatusTrackId }
        return when (action) {
            UpdateProfileAction.AddAdmin -> adminsRepo.addAdminToTournament(
                AddAdminToTournamentRequest(firstName, lastName, phoneNumber, prefix, args.tournamentId.orEmpty(), countryCode.orEmpty(), avatar.orEmpty())
            ) as Flow<Result2<*>>
            UpdateProfileAction.AddRecorder -> recordersRepo.addRecorder(
                AddRecorderToTournamentRequest(firstName, lastName, phoneNumber, prefix, args.tournamentId.orEmpty(), countryCode.orEmpty(), avatar.orEmpty())
            )
            UpdateProfileAction.AddJudge -> channelFlow<Result2<Any?>> {
                send(Result2.Loading)
                when (val result = scoreRepository.addJudgeToApparatusTrack(
                    AddJudgeToApparatusTrackRequest(
                        args.trackId.orEmpty(), args.judgeRole.orEmpty(), phoneNumber, prefix, firstName, lastName,
                        countryCode.orEmpty(), avatar, args.addToEntireTournament
                    )
                )) {
                    is Result.Success -> JudgeAddedHandler(this)(result)
                    is Result.Error -> send(Result2.Error(result.error, result.exception, ResultCodes.FORBIDDEN.code.takeIf { result.type == Result.Error.Type.FORBIDDEN }))
                }
            }
            UpdateProfileAction.AddContestant -> contestantRepo.addContestantToEvent(
                AddContestantToEventRequest(countryCode, eventId.orEmpty(), firstName, phoneNumber, prefix, lastName, avatar, trackIds)
            ) as Flow<Result2<*>>
            UpdateProfileAction.EditContestant, UpdateProfileAction.EditMyContestant -> contestantRepo.updateContestant(
                UpdateContestantRequest(eventId.orEmpty(), avatar, countryCode, firstName, lastName, phoneNumber, prefix, trackIds),
                p.userId.orEmpty()
            ) as Flow<Result2<*>>
            UpdateProfileAction.AddTeamMember -> teamsService.addTeamMember(
                args.teamId.orEmpty(),
                AddContestantToTeamRequest(p.userId, countryCode, eventId, firstName, phoneNumber, prefix, lastName, avatar, trackIds)
            )
        }
    }
}
