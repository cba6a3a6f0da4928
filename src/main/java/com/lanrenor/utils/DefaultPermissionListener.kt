/*
 * Turns Dexter's single-permission callbacks into caller-supplied lambdas and alert dialogs built
 * from one title and message. A grant runs onAccepted. A denial runs onDenied, unless it is
 * permanent and showSettingsOnPermanentDenial is set, in which case a dialog first offers the app
 * settings. When Dexter asks for a rationale, the same texts are shown and the user's answer
 * continues or cancels the pending request.
 */
package com.lanrenor.utils

import android.content.Context
import com.elevien.R
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.BasePermissionListener
import app.ui.AppSettingsOpener
import app.ui.DialogHelper

class DefaultPermissionListener(
    private val context: Context,
    private val titleRes: Int,
    private val messageRes: Int,
    private val onAccepted: () -> Unit,
    private val onDenied: () -> Unit,
    private val showSettingsOnPermanentDenial: Boolean
) : BasePermissionListener() {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        onAccepted.invoke()
    }

    // On a permanent denial the user can only grant the permission from the app settings
    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // A denial that is not permanent, or any denial when the flag is off, calls onDenied at
        // once; choosing settings from the dialog opens them without ever calling onDenied.
        if (showSettingsOnPermanentDenial) {
            if (response?.isPermanentlyDenied == true) {
                DialogHelper.showAlertDialog(
                    context,
                    context.getString(titleRes),
                    context.getString(messageRes),
                    context.getString(R.string.settings),
                    context.getString(R.string.cancel),
                    confirmCallback = {
                        AppSettingsOpener.open(context)
                    },
                    cancelCallback = {
                        onDenied.invoke()
                    }
                ).show()
            } else onDenied.invoke()
        } else onDenied.invoke()
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Dexter waits on the token, so each button resolves it: confirming goes on to request the
        // permission and cancelling ends the request.
        DialogHelper.showAlertDialog(
            context,
            context.getString(titleRes),
            context.getString(messageRes),
            context.getString(R.string.give_permission),
            context.getString(R.string.cancel),
            confirmCallback = {
                token?.continuePermissionRequest()
            },
            cancelCallback = {
                token?.cancelPermissionRequest()
            }
        ).show()
    }
}
