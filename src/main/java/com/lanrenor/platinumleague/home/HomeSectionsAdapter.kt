/*
 * Turns a list of home-screen sections into rows, choosing one of three layouts from each
 * section's style: a horizontal carousel of medium tournament cards, a list of large cards, or an
 * empty-state prompt. Each tournament row holds its own nested tournaments adapter and passes the
 * section's tournaments to it on bind. Click callbacks are stored on this adapter and copied into
 * each view holder when the holder is created. The setters must therefore be called before the
 * list first lays out rows, because holders made earlier keep whatever callback was set at that
 * time.
 */
package com.lanrenor.platinumleague.home

import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.recyclerview.HorizontalSpacingDecoration
import app.recyclerview.VerticalSpacingDecoration
import app.ui.binding.EmptySectionBinding
import app.ui.binding.ItemSectionCarouselBinding
import app.ui.binding.SectionListBinding
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Section
import com.lanrenor.platinumleague.shared.feature.home.repository.model.SectionStyle
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.getContextColor
import com.elevien.R

/**
 * cardWidth is handed unchanged to every carousel row, where it sets the width of each medium
 * card. Two sections count as the same item when their titles match.
 */
class HomeSectionsAdapter(
    private val cardWidth: Int
) : GenericAdapter2<Section, ViewBinding>(areItemsTheSame = { oldItem, newItem -> oldItem.title == newItem.title }) {

    private var tournamentClickListener: ((Tournament) -> Unit)? = null
    private var sectionClickListener: ((Section) -> Unit)? = null
    private var shareClickListener: ((Tournament) -> Unit)? = null
    private var startOwnListener: (() -> Unit)? = null

    // Sections with an Unknown style fall back to the carousel layout instead of failing, so only
    // the three constants below ever reach inflateBinding.
    override fun getItemViewType(position: Int) = when (getItem(position).style) {
        is SectionStyle.Carousel -> VIEW_TYPE_CAROUSEL
        is SectionStyle.List -> VIEW_TYPE_LIST
        is SectionStyle.Empty -> VIEW_TYPE_EMPTY
        is SectionStyle.Unknown -> VIEW_TYPE_CAROUSEL
    }

    // Stable ids come from the title hash, consistent with areItemsTheSame, so two sections with
    // equal titles get the same id.
    override fun getItemId(position: Int) = getItem(position).title.hashCode().toLong()

    // Maps each view type produced by getItemViewType to its binding; any other value throws.
    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CAROUSEL -> ItemSectionCarouselBinding.inflate(inflater, parent, false)
            VIEW_TYPE_LIST -> SectionListBinding.inflate(inflater, parent, false)
            VIEW_TYPE_EMPTY -> EmptySectionBinding.inflate(inflater, parent, false)
            else -> throw Exception("Unsupported view type")
        }
    }

    // Dispatches on the concrete binding type that inflateBinding produced. Listener values are
    // read now, at creation time, so a later setter call does not reach holders that already
    // exist.
    override fun createViewHolder(binding: ViewBinding) = when (binding) {
        is ItemSectionCarouselBinding -> SectionCarouselHolder(
            binding,
            cardWidth,
            tournamentClickListener,
            sectionClickListener,
            shareClickListener
        )
        is SectionListBinding -> LargeCarouselHolder(
            binding,
            tournamentClickListener,
            sectionClickListener,
            shareClickListener
        )
        is EmptySectionBinding -> EmptyViewHolder(binding, startOwnListener)
        else -> throw Exception("Unsupported view type")
    }

    // Only affects empty-state rows created after this call.
    fun setStartOwnListener(startOwnListener: (() -> Unit)?) {
        this.startOwnListener = startOwnListener
    }

    fun setSectionClickListener(sectionClickListener: ((Section) -> Unit)?) {
        this.sectionClickListener = sectionClickListener
    }

    fun setShareClickListener(shareClickListener: ((Tournament) -> Unit)?) {
        this.shareClickListener = shareClickListener
    }

    fun setTournamentClickListener(tournamentClickListener: ((Tournament) -> Unit)?) {
        this.tournamentClickListener = tournamentClickListener
    }

    // Common base so that all three row holders share GenericAdapter2's Section binding contract.
    abstract class SectionViewHolder(itemView: View) : GenericAdapter2.ViewHolder<Section>(itemView)

    class SectionCarouselHolder(
        private val binding: ItemSectionCarouselBinding,
        private val cardWidth: Int,
        private val tournamentClickListener: ((Tournament) -> Unit)?,
        private val sectionClickListener: ((Section) -> Unit)?,
        private val shareClickListener: ((Tournament) -> Unit)?
    ) : SectionViewHolder(binding.root) {

        /**
         * Each carousel row owns a nested adapter that is built once per holder and reused across
         * rebinds.
         */
        private val tournamentsAdapter = TournamentsMediumCardAdapter(cardWidth).apply {
            setTournamentClickListener(tournamentClickListener)
            setShareClickListener(shareClickListener)
        }

        /**
         * Set on every bind and read by the See all click, so it refers to the section currently
         * shown in this recycled row.
         */
        private lateinit var section: Section

        init {
            binding.tournamentsRv.adapter = tournamentsAdapter

            binding.seeAllBtn.setOnClickListener {
                // Guards against a click that lands before the first bind, when reading the
                // lateinit would throw.
                if (::section.isInitialized) {
                    sectionClickListener?.invoke(section)
                }
            }
        }

        override fun bind(data: Section) {
            section = data
            binding.titleText.text = data.title
            binding.seeAllBtn.isVisible = data.hasSeeAllUrl()
            binding.flashingCircle.isVisible = data.isThisWeek()

            // Spacing is only needed between cards, so with one card or none every decoration is
            // removed. For example, a row rebound from 3 tournaments to 1 loses its decoration,
            // and it gets the decoration back when rebound to 3.
            if (data.tournaments.size > 1) binding.tournamentsRv.addSpacing() else binding.tournamentsRv.removeSpacing()

            tournamentsAdapter.replaceWith(data.tournaments)
        }

        private fun RecyclerView.addSpacing() {
            // Returns early when any decoration already exists, so rebinding a recycled row does
            // not stack a second spacer.
            if (itemDecorationCount > 0) return
            // 9 dp converted to pixels for the screen density, for example 18 px at density 2.0.
            val spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                9f,
                context.resources.displayMetrics
            )
            addItemDecoration(HorizontalSpacingDecoration(spacing))
        }

        private fun RecyclerView.removeSpacing() {
            // Removing index 0 repeatedly clears every decoration, since the count drops by one on
            // each call.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
        }
    }

    class LargeCarouselHolder(
        private val binding: SectionListBinding,
        private val tournamentClickListener: ((Tournament) -> Unit)?,
        private val sectionClickListener: ((Section) -> Unit)?,
        private val shareClickListener: ((Tournament) -> Unit)?
    ) : SectionViewHolder(binding.root) {

        /**
         * Follows the same per-holder nested adapter pattern as the carousel row, but with large
         * cards spaced vertically.
         */
        private val tournamentsAdapter = TournamentsLargeCardAdapter().apply {
            setTournamentClickListener(tournamentClickListener)
            setShareClickListener(shareClickListener)
        }
        private lateinit var section: Section

        init {

            // The decoration is added once here instead of in bind, because init runs once per
            // holder and rebinding would otherwise stack spacers. 17 dp is converted to pixels.
            val spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                binding.tournamentsRecycler.context.resources.displayMetrics
            )
            binding.tournamentsRecycler.addItemDecoration(VerticalSpacingDecoration(spacing))
            binding.tournamentsRecycler.adapter = tournamentsAdapter

            binding.seeAllBtn.setOnClickListener {
                if (::section.isInitialized) sectionClickListener?.invoke(section)
            }
        }

        /**
         * Unlike the carousel row, spacing here does not depend on the tournament count.
         */
        override fun bind(data: Section) {
            section = data
            binding.titleText.text = data.title
            binding.seeAllBtn.isVisible = data.hasSeeAllUrl()
            binding.flashingCircle.isVisible = data.isThisWeek()
            tournamentsAdapter.replaceWith(data.tournaments)
        }
    }

    // Shows a fixed message with a call to action. The text is built once per holder because it
    // does not depend on the bound section.
    class EmptyViewHolder(
        private val binding: EmptySectionBinding,
        private val startOwnListener: (() -> Unit)?
    ) :
        SectionViewHolder(binding.root) {

        private lateinit var section: Section

        init {
            val ctx = binding.root.context
            val regularColor = ctx.getContextColor(R.color.primaryColor)

            val staticText = "No upcoming competitions at the time.\n"
            val clickableText = "Start your own"
            // The styled range runs from staticText.length to the end, so it covers exactly "Start
            // your own". The trailing newline belongs to staticText and stays unstyled.
            val finalSpannable = SpannableString("$staticText$clickableText")

            // Colour, underline and bold all share one range, so the action reads as a single
            // link. INCLUSIVE_EXCLUSIVE means text inserted at the start of the range would also
            // take the styles.
            finalSpannable.setSpan(
                ForegroundColorSpan(regularColor),
                staticText.length,
                finalSpannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            finalSpannable.setSpan(
                UnderlineSpan(),
                staticText.length,
                finalSpannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            finalSpannable.setSpan(
                StyleSpan(BOLD),
                staticText.length,
                finalSpannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            binding.createTournamentCta.setText(finalSpannable, TextView.BufferType.SPANNABLE)
            // The whole text view responds to clicks, not only the styled part.
            binding.createTournamentCta.setOnClickListener { startOwnListener?.invoke() }
        }

        /**
         * Only the title varies per section; tournaments are ignored for this style.
         */
        override fun bind(data: Section) {
            section = data
            binding.titleText.text = data.title
        }
    }

    // View type ids used only inside this adapter, where all that matters is that the values
    // differ.
    companion object {
        private const val VIEW_TYPE_CAROUSEL = 1
        private const val VIEW_TYPE_LIST = 2
        private const val VIEW_TYPE_EMPTY = 3
    }
}
