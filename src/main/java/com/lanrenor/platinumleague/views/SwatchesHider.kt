/*
 * A Runnable that makes the FAB's swatch container invisible when posted.
 */
package com.lanrenor.platinumleague.views

import com.lanrenor.utils.setInvisible

internal class SwatchesHider(private val fab: ExpandableExtendedFab) : Runnable {
    override fun run() {
        fab.swatchesContainer.setInvisible()
    }
}
