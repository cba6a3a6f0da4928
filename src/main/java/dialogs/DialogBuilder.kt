package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.lanrenor.utils.dpToPx

/**
 * Builds a plain dialog: the given view above the message, on a white card with rounded corners.
 */
class DialogBuilder(private val context: Context) {
    private var message: CharSequence? = null
    private var view: View? = null
    private var cornerRadius = 0

    fun setMessage(@StringRes messageRes: Int) = apply { message = context.getString(messageRes) }

    fun setView(view: View) = apply { this.view = view }

    fun setCornerRadius(radiusPx: Int) = apply { cornerRadius = radiusPx }

    fun create(): Dialog {
        val padding = 24f.dpToPx
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = this@DialogBuilder.cornerRadius.toFloat()
            }
            view?.let { addView(it) }
            message?.let { addView(TextView(context).apply { text = it; gravity = Gravity.CENTER }) }
        }
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(card)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
