/*
 * Passes scanned tokens to the repository's QR validation and exposes its connect-link flow to the
 * fragment as LiveData.
 */
package com.lanrenor.platinumleague.scanqr

import androidx.lifecycle.asLiveData
import com.lanrenor.common.mvvm.BaseViewModel
import auth.AuthRepository

class ScanQrCodeViewModel(private val authRepo: AuthRepository) : BaseViewModel() {

    fun requestWebSession(token: String) = authRepo.validateWebQr(token)

    private val authState = authRepo.getConnectLink()
        .asLiveData()

    fun getAuthState() = authState
}
