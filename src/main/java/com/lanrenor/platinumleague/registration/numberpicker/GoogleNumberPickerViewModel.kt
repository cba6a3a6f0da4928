/*
 * Holds the picker's phone numbers, read once when the view model is created.
 */
package com.lanrenor.platinumleague.registration.numberpicker

import androidx.lifecycle.SavedStateHandle
import com.lanrenor.common.mvvm.BaseViewModel

class GoogleNumberPickerViewModel(savedState: SavedStateHandle) : BaseViewModel() {

    val phoneNumbers = GoogleNumberPickerFragmentArgs.fromSavedStateHandle(savedState).phoneNumbers

}
