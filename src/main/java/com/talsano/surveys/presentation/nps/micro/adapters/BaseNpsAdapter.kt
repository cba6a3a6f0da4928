package com.talsano.surveys.presentation.nps.micro.adapters

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** Lists the NPS options 0 to 10; a click on one goes to onOptionClick. */
abstract class BaseNpsAdapter<VH : RecyclerView.ViewHolder>(
    protected val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<VH>() {

    open val options: List<TalsanoNpsAnswerOption> = TalsanoNpsAnswerOption.values().toList()

    var onOptionClick: ((TalsanoNpsAnswerOption) -> Unit)? = null

    override fun getItemCount(): Int = options.size
}
