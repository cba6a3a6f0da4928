/*
 * Handles the result of a Dexter multi-permission request. When a rationale is due, it shows a
 * dialog whose buttons continue or cancel the pending request through the token. When the check
 * finishes, it calls onAccepted only if every permission was granted. Otherwise it either offers
 * the app settings screen for a permanent denial or calls onDenied.
 */
package com.lanrenor.utils

import android.content.Context
import androidx.annotation.StringRes
import app.ui.AppSettingsOpener
import app.ui.DialogHelper
import com.elevien.R
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class DefaultMultiPermissionListener(
    private val context: Context,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    private val onAccepted: (() -> Unit),
    private val onDenied: (() -> Unit),
    private val openSettingsOnPermanentDenial: Boolean,
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        DialogHelper.showAlertDialog(
            context,
            context.getString(titleRes),
            context.getString(messageRes),
            context.getString(R.string.give_permission),
            context.getString(R.string.cancel),
            {
                // Dexter holds the request until one of these token calls is made; continue
                // re-issues the system prompt, cancel ends the request.
                token?.continuePermissionRequest()
            },
            {
                token?.cancelPermissionRequest()
            }).show()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report fails this test and is treated as a denial. Example: with
        // openSettingsOnPermanentDenial false and a permanently denied permission, the code goes
        // straight to the else branch and onDenied.
        if (report?.areAllPermissionsGranted() == true) {
            onAccepted()
        } else if (openSettingsOnPermanentDenial && report?.isAnyPermissionPermanentlyDenied() == true) {
            DialogHelper.showAlertDialog(
                context,
                context.getString(titleRes),
                context.getString(messageRes),
                context.getString(R.string.settings),
                context.getString(R.string.cancel),
                {
                    // Choosing settings calls neither onAccepted nor onDenied here; only the
                    // cancel button of this dialog reports the denial.
                    AppSettingsOpener.open(context)
                },
                {
                    onDenied()
                }).show()
        } else {
            onDenied()
        }
    }
}
