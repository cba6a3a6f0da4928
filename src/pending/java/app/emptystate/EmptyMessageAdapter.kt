package app.emptystate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.EmptyResponse
import app.ui.binding.ContestantEmptyStateBinding
import com.lanrenor.utils.adapters.GenericAdapter2

class EmptyMessageAdapter(
    private var emptyMessageText: String
) : GenericAdapter2() {

    override fun N(binding: Any?): b_2 {
        return createHolder(binding as ContestantEmptyStateBinding)
    }

    override fun J(parent: ViewGroup, holderType: Int): ContestantEmptyStateBinding {
        // Passing false leaves attaching the view to the caller.
        return ContestantEmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    protected fun createHolder(binding: ContestantEmptyStateBinding): b_2 {
        return EmptyMessageViewHolder(binding)
    }

    inner class EmptyMessageViewHolder(private val binding: ContestantEmptyStateBinding) :
        b_2(binding.root) {

        override fun P(holder: Any?) {
            // Throws ClassCastException for any item that is not an EmptyResponse.
            holder as EmptyResponse

            bind(holder)
        }

        fun bind(data: EmptyResponse) {
            // Text comes from the adapter, not from data, so setEmptyMessage shows only on holders
            // bound afterwards.
            binding.noJudgesText.text = emptyMessageText
        }
    }

    fun setEmptyMessage(emptyMessageText: String) {
        this.emptyMessageText = emptyMessageText
    }
}
