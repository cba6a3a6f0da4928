/*
 * Shows the rows of one schedule group: the adapter inflates a RotationGroupItemBinding per row
 * and wraps it in ClubDrarolioViewHolder, which casts each bound item to PresentableItem and fills
 * the row one of two ways depending on its reorder mode.
 */
package app.schedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.sydazo.PresentableTurnusData
import app.ui.binding.RotationGroupItemBinding
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.setGone
import com.lanrenor.utils.show
import com.elevien.R

class ClubDrarolioAdapter() : GenericOutlinedAdapter<Any, Any>() {

    override fun createViewHolder(
        item: Any,
        position: Int
    ): GenericOutlinedViewHolder {
        // Anything other than a ViewBinding fails this cast with a ClassCastException.
        return createHolder((item as ViewBinding), position)
    }

    override fun createItemView(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return RotationGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    protected fun createHolder(
        item: ViewBinding,
        position: Int
    ): GenericOutlinedViewHolder {
        // Only RotationGroupItemBinding is accepted, matching what createItemView inflates;
        // position is unused.
        return ClubDrarolioViewHolder((item as RotationGroupItemBinding))
    }

    inner class ClubDrarolioViewHolder(private val binding: RotationGroupItemBinding) :
        GenericOutlinedViewHolder(binding.root) {


        override fun bind(item: Any) {
            bindData((item as PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem))
        }

        fun bindData(data: PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem) {
            // Unlocked rows get the placeholder look with avatar and color text, Locked rows drop
            // the avatar and show a gymnast count.
            when (data.type) {
                is PresentableTurnusData.ReorderMode.Unlocked -> {
                    bindPlaceholder(data)
                }
                is PresentableTurnusData.ReorderMode.Locked -> {
                    bindGymnastsCount(data)
                }
            }
        }

        private fun bindGymnastsCount(item: PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem) {
            binding.avatar.setGone()
            binding.displayName.text = item.displayName
            // item.count is passed twice: once to pick the locale's plural form and once as the
            // number written into it.
            binding.additionalDisplayInfo.text =
                binding.additionalDisplayInfo.context.resources.getQuantityString(
                    R.plurals.manage_schedule_club_gymnasts,
                    item.count,
                    item.count
                )
        }

        private fun bindPlaceholder(item: PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem) {
            binding.avatar.setUserAvatar(null)
            binding.avatar.show()
            binding.displayName.text = item.displayName
            // The color string is shown as plain text, not applied as a tint.
            binding.additionalDisplayInfo.text = item.color
        }
    }
}
