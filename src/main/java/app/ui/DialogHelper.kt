/*
 * Builds an alert Dialog from dialog_alert with a transparent window background stretched to full
 * width, filling the title, body, confirm, cancel, icon and close views from the arguments. It
 * returns the dialog without showing it, so the caller must call show. The confirm and cancel
 * buttons dismiss the dialog before running their optional callback, and the close button only
 * dismisses. warningColor controls the close button's visibility and whether an empty title row is
 * hidden.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R

object DialogHelper {
    fun showAlertDialog(
        context: Context,
        title: String?,
        bodyText: String?,
        buttonConfirmText: String?,
        buttonCancelText: String? = null,
        confirmCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null,
        iconId: Int? = null,
        warningColor: Boolean = false,
        fullLayoutIcon: Boolean = false,
    ): Dialog {
        val dialog = Dialog(context).apply {
            setContentView(R.layout.dialog_alert)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The title and body are made visible only when their text is non-null; otherwise their
        // visibility stays as the layout defines it.
        dialog.findViewById<TextView>(R.id.title).apply {
            if (title != null) {
                text = title
                show()
            }
        }

        bodyText?.let {
            dialog.findViewById<TextView>(R.id.body).apply {
                text = it
                show()
            }
        }

        dialog.findViewById<Button>(R.id.confirmBtn).apply {
            text = buttonConfirmText
            setOnClickListener { view -> onConfirmClicked(dialog, confirmCallback, view) }
        }

        dialog.findViewById<Button>(R.id.cancelBtn).apply {
            // With no cancel text the button is removed with setGone, and no cancel listener is
            // attached.
            if (buttonCancelText != null) {
                text = buttonCancelText
                setOnClickListener { view -> onCancelClicked(dialog, cancelCallback, view) }

                show()
            } else setGone()
        }

        dialog.findViewById<ImageView>(R.id.dialog_icon).apply {
            if (iconId != null) {
                // fullLayoutIcon replaces the layout's icon size with wrap content in both
                // dimensions, so the image shows at its own size.
                if (fullLayoutIcon) {

                    val layoutParams = layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayoutParams(layoutParams)
                }

                setImageResource(iconId)
                show()
            } else setGone()
        }

        dialog.findViewById<ImageButton>(R.id.close_ib).apply {
            // Only the warning style shows the close button.
            setVisible(warningColor)
            setOnClickListener { view -> onCloseClicked(dialog, view) }
        }

        // Runs after the title block, so a non-null but empty title that was shown there is hidden
        // again in the warning style.
        if (warningColor && title.isNullOrEmpty()) dialog.findViewById<TextView>(R.id.title).setGone()

        return dialog
    }

    private fun onConfirmClicked(dialog: Dialog, callback: (() -> Unit)?, view: View?) {
        // Dismissing first means the callback runs with the dialog already closing, so a callback
        // can open another dialog without stacking this one.
        dialog.dismiss()
        callback?.invoke()
    }

    private fun onCancelClicked(dialog: Dialog, callback: (() -> Unit)?, view: View?) {
        dialog.dismiss()
        callback?.invoke()
    }

    private fun onCloseClicked(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }
}
