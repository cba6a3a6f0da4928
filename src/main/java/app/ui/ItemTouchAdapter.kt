package app.ui

/** An adapter whose rows OrderingTouchCallback moves by dragging. */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onDragEnded()
}
