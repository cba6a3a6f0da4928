package wheel

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** The rows of one date wheel (days, months or years), in the answer colour. */
class MicroWheelPickerAdapter(private val colorScheme: MicroColorScheme) :
    RecyclerView.Adapter<MicroWheelPickerAdapter.Row>() {

    private var items: List<String> = emptyList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun currentItems(): List<String> = items

    fun submitItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setPadding(0, 12, 0, 12)
        setTextColor(colorScheme.answer)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = items[position]
    }

    override fun getItemCount(): Int = items.size
}
