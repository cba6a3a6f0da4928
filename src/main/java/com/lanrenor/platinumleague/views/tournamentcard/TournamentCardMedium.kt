/*
 * Binds a Tournament into a Material card with 18dp corners and no elevation, showing image,
 * title, event count with privacy, dates, a share icon and a role badge list. Setting data pushes
 * each field through bindTournament, and null fields clear or hide their views. Share clicks
 * forward the bound tournament to onShareClicked. onSaveInstanceState and onRestoreInstanceState
 * carry the tournament in a Bundle beside the superclass state, so the card rebinds after
 * recreation.
 */
package com.lanrenor.platinumleague.views.tournamentcard

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentDateTime
import com.lanrenor.platinumleague.shared.feature.home.repository.model.UserRole
import com.lanrenor.utils.loadUrl
import com.elevien.R
import com.google.android.material.card.MaterialCardView
import app.ui.binding.ViewTournamentCardMediumBinding
import app.recyclerview.HorizontalSpacingDecoration
import app.ui.DateFormatter

class TournamentCardMedium(context: Context,
      attrs: AttributeSet?
) : MaterialCardView(context, attrs) {


    /**
     * There is no equality check: each assignment, null included, rewrites every view.
     */
    var data: Tournament? = null
        set(value) {
            field = value

            bindTournament(value)
        }

    var onShareClicked: ((Tournament) -> Unit)? = null

    /**
     * Keep this and userRoleAdapter above init, since init calls into both and property
     * initializers run in declaration order.
     */
    private val binding =
        ViewTournamentCardMediumBinding.inflate(LayoutInflater.from(context), this)
    private val userRoleAdapter = UserRoleAdapter()

    init {
        setupViews()
        setupClickListener()
    }

    private fun bindTournament(tournament: Tournament?) {
        setImage(tournament?.image)
        setTitle(tournament?.title)
        setEventsInfo(tournament?.numberOfEvents, tournament?.privacy)
        setShareButtonVisibility(tournament?.audienceCode)
        setDates(tournament?.startDateTime,tournament?.endDateTime)
        setUserRoles(tournament?.userRoles ?: emptyList())
    }

    private fun setTitle(title: String?) {
        binding.tournamentTitleTv.text = title
    }

    private fun setDates(
        firstDate: TournamentDateTime?,
        endDate: TournamentDateTime?
    ) {
        // The text is set even when null or empty, but the view is shown only for a non-empty
        // result.
        val formattedDate = DateFormatter.formatTournamentRange(firstDate, endDate)
        binding.tournamentDateTv.text = formattedDate
        binding.tournamentDateTv.isVisible = formattedDate.isNullOrEmpty().not()
    }

    private fun setEventsInfo(eventsCount: Int?, privacyType: PrivacyType?) {
        // If either the count or the privacy is missing, the line is emptied. With 1 event and
        // Private, the plural resource is chosen for quantity 1 and joined by spaces with the dot
        // delimiter and the private label. Unknown gives an empty label.
        if (eventsCount != null && privacyType != null) {
            val numberOfEvents = resources.getQuantityString(
                R.plurals.number_of_events,
                eventsCount,
                eventsCount
            )
            val privacy = when (privacyType) {
                PrivacyType.Private -> context.getString(R.string.private_s)
                PrivacyType.Public -> context.getString(R.string.public_s)
                PrivacyType.Unknown -> ""
            }
           binding.tournamentEventPrivacyInfo.text =
                "$numberOfEvents ${context.getString(R.string.dot_delimiter)} $privacy"
        } else {
           binding.tournamentEventPrivacyInfo.text = null
        }
    }

    private fun setupViews() {
        val displayMetrics = context.resources.displayMetrics
        // TypedValue scales each dp value by display density, so at density 3.0 the corner radius
        // is 54px and the gap between role badges 18px.
        cardElevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            displayMetrics
        )

        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            18f,
            displayMetrics
        )

        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            displayMetrics
        )
        binding.userRolesRv.adapter = userRoleAdapter
        binding.userRolesRv.addItemDecoration(HorizontalSpacingDecoration(spacing))
    }

    private fun setupClickListener() {
        binding.tournamentShareIv.setOnClickListener {
            handleShareClick(it)
        }
    }

    private fun setImage(imageUrl: String?) {
        // Only non-blank URLs are loaded; otherwise the drawable is removed so an earlier image
        // does not linger after rebinding.
        if (imageUrl?.isNotBlank() == true) {
            binding.tournamentIv.loadUrl(imageUrl)
        } else {
            binding.tournamentIv.setImageDrawable(null)
        }
    }

    private fun setShareButtonVisibility(shareCode: String?) {
        // Visible only for a non-empty audienceCode.
        binding.tournamentShareIv.isVisible = shareCode.isNullOrEmpty().not()
    }

    private fun setUserRoles(roles: List<UserRole>) {
        userRoleAdapter.setItems(roles)
    }

    private fun handleShareClick(view: View) {
        // Nothing is reported while data is null or no callback is set.
        data?.let {
            onShareClicked?.invoke(it)
        }
    }

    /**
     * The framework restores view state only for views with an id. For a Bundle, the tournament
     * and the nested superclass state are read back by key, through the typed getParcelable from
     * API 33, and setting data redraws the card. A non-Bundle state leaves the card empty and
     * passes through to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable(STATE_TOURNAMENT, Tournament::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable(STATE_TOURNAMENT)
            }
            val superState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state.getParcelable(STATE_SUPER_STATE, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                state.getParcelable(STATE_SUPER_STATE)
            }
            super.onRestoreInstanceState(superState)
        } else {
            data = null
            super.onRestoreInstanceState(state)
        }
        setupClickListener()
    }

    override fun onSaveInstanceState(): Parcelable {
        // Superclass state and tournament go into one Bundle; bundleOf stores the tournament as a
        // Parcelable and a null data as a null entry.
        return bundleOf(
            STATE_SUPER_STATE to super.onSaveInstanceState(),
            STATE_TOURNAMENT to data
        )
    }

    companion object {
        /**
         * Read by both save and restore, so the two must stay in step.
         */
        private const val STATE_TOURNAMENT = "tournament"
        private const val STATE_SUPER_STATE = "superState"
    }
}
