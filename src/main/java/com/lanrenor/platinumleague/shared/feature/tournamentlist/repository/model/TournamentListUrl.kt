package com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model

import android.os.Parcelable
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.protocolWithAuthority
import kotlinx.parcelize.Parcelize

sealed interface TournamentListUrl : Parcelable {
  fun toUrl(): Url

  @Parcelize
  data class Default(
    val baseUrl: String,
    val filter: TournamentListFilter,
    val offset: Int?,
  ) : TournamentListUrl {
    override fun toUrl(): Url {
      return URLBuilder("${baseUrl}/api/v1/screen/tournament_list").apply {
        filter.applyTo(this)

        // Zero or negative offsets are left out, so parse reads them back as null.
        if (offset != null && offset > 0) {
          parameters.append("offset", offset.toString())
        }
      }.build()
    }
  }

  @Parcelize
  data class Custom(
    val baseUrl: String,
    val sectionId: Int,
    val page: Int?,
  ) : TournamentListUrl {
    override fun toUrl(): Url {
      return URLBuilder("${baseUrl}/api/v1/screen/custom_section_tournament_list/$sectionId").apply {
        if (page != null && page > 0) {
          parameters.append("page", page.toString())
        }
      }.build()
    }
  }

  companion object UrlFactory {
    fun parse(url: Url): TournamentListUrl? {
      // The path is dropped here (a non-default port is kept); toUrl appends its own fixed path.
      val baseUrl = url.protocolWithAuthority
      val filter = TournamentListFilter.parse(url)

      // Any URL with a filter counts as Default whatever its path; otherwise the last path segment
      // must parse as an int to give Custom.
      return if (filter != null) {
        val offset = url.parameters["offset"]?.toIntOrNull()
        Default(baseUrl, filter, offset)
      } else {
        val sectionId = url.pathSegments.lastOrNull()?.toIntOrNull()
        if (sectionId != null) {
          val page = url.parameters["page"]?.toIntOrNull()
          Custom(baseUrl, sectionId, page)
        } else {
          return null
        }
      }
    }

    fun parseOrNull(s: String?): TournamentListUrl? {
      return if (s == null) {
        null
      } else runCatching {
        parse(Url(s))
      }.getOrNull()
    }
  }
}
