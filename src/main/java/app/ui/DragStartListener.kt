package app.ui

import androidx.recyclerview.widget.RecyclerView

/** Told by a row's drag handle that the user starts dragging that row. */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
}
