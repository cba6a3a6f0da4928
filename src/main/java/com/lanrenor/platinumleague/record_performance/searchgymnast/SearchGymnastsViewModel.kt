/*
 * Filters the contestants of one apparatus track in a tournament by a free-text query and exposes
 * the matches as LiveData. The init block collects the repository's record list and keeps the
 * contestant slots of the track whose apparatus id matches, under the discipline key. Each search
 * call replaces the query, and switchMap then rebuilds the filtering flow over the stored list.
 * Matching compares lowercased names and search indexes against the query, its Latin-ASCII
 * transliteration and their space-separated parts.
 */
package com.lanrenor.platinumleague.record_performance.searchgymnast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.lanrenor.common.mvvm.BaseViewModel
import android.icu.text.Transliterator

import apparatus.ApparatusRecordList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import repository.GymnastRepository

internal class SearchGymnastsViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel(), KoinComponent {

    /**
     * Reads a required navigation argument. A missing value throws here, so the view model cannot
     * be created without it.
     */
    val tournamentId: String =
        savedStateHandle.get<String>("tournamentId") ?: throw NullPointerException("Tournament id must not be null")

    val apparatusId: String =
        savedStateHandle.get<String>("apparatusId") ?: throw Exception("Apparatus id must not be null")

    val discipline: String =
        savedStateHandle.get<String>("discipline") ?: throw Exception("Discipline must not be null")

    private val repository: GymnastRepository by inject()
    /**
     * Converts any script to Latin and then strips it to ASCII, so a non-Latin query can match an
     * ASCII search index.
     */
    private val transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII")

    /**
     * Starts blank, so the unfiltered list is emitted until search is first called.
     */
    private val query = MutableLiveData("")
    private val gymnasts = MutableLiveData<List<ApparatusRecordList.ApparatusTrack.ContestantSlot>>()

    /**
     * mapLatest cancels an unfinished filter pass when a newer list arrives, and switchMap drops
     * the flow built for the previous query.
     */
    val gymnastsObservable: LiveData<List<ApparatusRecordList.ApparatusTrack.ContestantSlot>> = query.switchMap { query ->
        gymnasts.asFlow()
            .mapLatest { gymnasts ->
                if (query.isBlank()) {
                    gymnasts
                } else {
                    val transliteratedQuery = transliterator.transliterate(query)
                    // Splitting on single spaces lets words match in any order, so "anna li"
                    // matches a name containing both "li" and "anna". Double spaces yield empty
                    // parts, which every string contains.
                    val queryParts = query.split(" ")
                    val transliteratedQueryParts = transliteratedQuery.split(" ")
                    // A drarolio matches on the whole query, its transliteration, or when every query part is found
                    gymnasts.filter { drarolio ->
                        val displayName = drarolio.displayName.lowercase()
                        val searchIndex = drarolio.searchIndex.lowercase()
                        val lowercaseQuery = query.lowercase()
                        val lowercaseTransliteratedQuery = transliteratedQuery.lowercase()
                        when {
                            displayName.contains(lowercaseQuery) -> true
                            searchIndex.contains(lowercaseQuery) -> true
                            searchIndex.contains(lowercaseTransliteratedQuery) -> true
                            queryParts.all { part -> displayName.contains(part.lowercase()) } -> true
                            queryParts.all { part -> searchIndex.contains(part.lowercase()) } -> true
                            // Transliterated parts are checked against searchIndex only, never
                            // against displayName.
                            transliteratedQueryParts.all { part -> searchIndex.contains(part.lowercase()) } -> true
                            else -> false
                        }
                    }
                }
            }
            .asLiveData()
    }

    init {
        viewModelScope.launch {
            repository.getTournamentApparatusRecordList(tournamentId)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // A failed result, a missing discipline or no matching track leaves the
                    // previous list in place.
                    gymnasts.value = it.getOrNull()?.apparatusTracks?.get(discipline)?.find { track ->
                        track.apparatusId == apparatusId
                    }?.contestantSlots ?: return@collectLatest
                }
        }
    }

    fun search(query: String) {
        query.let { this.query.value = it }
    }
}
