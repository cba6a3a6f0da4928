/*
 * Holds a category's key, name and description as mutable nullable properties, each null until
 * assigned.
 */
package com.lanrenor.platinumleague.gymnastlist.management.categorypicker

import com.lanrenor.common.mvvm.BaseViewModel

class CategoryPickerViewModel : BaseViewModel() {

    var categoryKey: String? = null
    var categoryName: String? = null
    var categoryDescription: String? = null
}
