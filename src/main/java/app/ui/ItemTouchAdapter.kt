package app.ui

/**
 * An adapter whose rows can be reordered by dragging: OrderingTouchCallback reports each move and
 * the end of the drag.
 */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onDragEnded()
}
