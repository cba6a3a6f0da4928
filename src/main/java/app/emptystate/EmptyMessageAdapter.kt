/*
 * Shows a message row in a list by binding a plain String into the empty-state layout.
 * createViewHolder hands each inflated binding to createHolder, which wraps it in an
 * EmptyMessageViewHolder.
 */
package app.emptystate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ContestantEmptyStateBinding
import com.lanrenor.utils.adapters.GenericAdapter2

class EmptyMessageAdapter(
    private var emptyMessageText: String
) : GenericAdapter2<Unit, ContestantEmptyStateBinding>() {

    override fun createViewHolder(binding: ContestantEmptyStateBinding): ViewHolder<Unit> {
        return createHolder(binding)
    }

    override fun inflateBinding(parent: ViewGroup, holderType: Int): ContestantEmptyStateBinding {
        return ContestantEmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    protected fun createHolder(binding: ContestantEmptyStateBinding): ViewHolder<Unit> {
        return EmptyMessageViewHolder(binding)
    }

    inner class EmptyMessageViewHolder(private val binding: ContestantEmptyStateBinding) :
        ViewHolder<Unit>(binding.root) {

        /**
         * Items carry no data, so the inner holder reads the adapter's current emptyMessageText
         * each time it binds.
         */
        override fun bind(data: Unit) {
            binding.noJudgesText.text = emptyMessageText
        }
    }

    /**
     * Only replaces the stored text, so rows already bound keep the old message until they are
     * bound again.
     */
    fun setEmptyMessage(emptyMessageText: String) {
        this.emptyMessageText = emptyMessageText
    }
}
