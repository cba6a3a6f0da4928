/*
 * Shows one tournament in a flat, rounded Material card: image, title, an events-and-privacy line,
 * a date range, a share button and a row of role badges. Assigning data rebinds every view through
 * bindTournament, and null blanks them. The share button passes the bound tournament to
 * onShareClicked. The tournament is saved with the view state and reassigned through data on
 * restore, so a recreated card redraws itself.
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
import app.ui.binding.ViewTournamentCardLargeBinding
import app.recyclerview.HorizontalSpacingDecoration
import app.ui.DateFormatter

class TournamentCardLarge(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    /**
     * Every assignment rebinds, even one equal to the current value.
     */
    var data: Tournament? = null
        set(value) {
            field = value

            bindTournament(value)
        }

    var onShareClicked: ((Tournament) -> Unit)? = null

    /**
     * These two must stay above init, because setupViews and setupClickListener use them and
     * Kotlin runs initializers in source order.
     */
    private val binding = ViewTournamentCardLargeBinding.inflate(
        LayoutInflater.from(context),
        this
    )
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
        binding.titleText.text = title
    }

    private fun setDates(
        firstDate: TournamentDateTime?,
        endDate: TournamentDateTime?
    ) {
        // The date row is hidden when the formatter returns null or an empty string, so no blank
        // row remains.
        val formattedDate = DateFormatter.formatTournamentRange(firstDate, endDate)
        binding.tournamentDateTv.text = formattedDate
        binding.tournamentDateTv.isVisible = formattedDate.isNullOrEmpty().not()
    }

    private fun setEventsInfo(eventsCount: Int?, privacyType: PrivacyType?) {
        // Both count and privacy are needed; otherwise the line is cleared. For 3 events and
        // Public it joins the quantity string for 3, the dot delimiter and the public label.
        // Unknown leaves an empty label after the delimiter.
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
            binding.privacyInfoText.text =
                "$numberOfEvents ${context.getString(R.string.dot_delimiter)} $privacy"
        } else {
            binding.privacyInfoText.text = null
        }
    }

    private fun setupViews() {
        val displayMetrics = context.resources.displayMetrics
        // Converts dp to pixels for the current density. At density 2.0 the radius is 36px and the
        // badge spacing 12px, and elevation stays 0.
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
        binding.userRolesList.adapter = userRoleAdapter
        binding.userRolesList.addItemDecoration(HorizontalSpacingDecoration(spacing))
    }

    private fun setupClickListener() {
        binding.tournamentShareIv.setOnClickListener {
            handleShareClick(it)
        }
    }

    private fun setImage(imageUrl: String?) {
        // A null or blank URL clears the image, so rebinding does not keep the previous
        // tournament's picture.
        if (imageUrl?.isNotBlank() == true) {
            binding.tournamentIv.loadUrl(imageUrl)
        } else {
            binding.tournamentIv.setImageDrawable(null)
        }
    }

    private fun setShareButtonVisibility(shareCode: String?) {
        // The share button shows only for a non-empty audienceCode.
        binding.tournamentShareIv.isVisible = shareCode.isNullOrEmpty().not()
    }

    private fun setUserRoles(roles: List<UserRole>) {
        userRoleAdapter.setItems(roles)
    }

    private fun handleShareClick(view: View) {
        // A click does nothing while no tournament is bound or no listener is set.
        data?.let {
            onShareClicked?.invoke(it)
        }
    }

    /**
     * Android calls this only for views that have an id. A Bundle is unpacked with the same keys
     * used for saving, through the typed getParcelable on API 33 and later, and assigning data
     * rebinds the views. Any other state clears data and goes to the superclass unchanged.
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
        // Nests the superclass state under its own key next to the tournament, which bundleOf can
        // store because Tournament is Parcelable.
        return bundleOf(
            STATE_SUPER_STATE to super.onSaveInstanceState(),
            STATE_TOURNAMENT to data
        )
    }

    companion object {
        /**
         * Save and restore both read this pair of keys, so they must match.
         */
        private const val STATE_TOURNAMENT = "tournament"
        private const val STATE_SUPER_STATE = "superState"
    }
}
