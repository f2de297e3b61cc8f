/*
 * Compound button that inflates an icon and a title into itself and binds them through p_2.g. Once
 * both are found, it lays itself out horizontally, applies its padding, background and click and
 * focus flags, and fills the icon and title from XML attributes. A missing child throws
 * NullPointerException naming that view, and none of the styling runs. After construction, setText
 * is the only way to change the title.
 */
package com.talvovan.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvovan.courier.R
import databinding.ViewPairBinding
import k9.p_2
import timer.TimerStyleable

class HelpButton : LinearLayout {
    private val bindings: ViewPairBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_help_button, this)

        // Binds the inflated child views; a missing one is reported by its resource name
        var missingId = R.id.icon
        var found: ViewPairBinding? = null
        val icon = p_2.g(this, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.title
            val title = p_2.g(this, R.id.title) as TextView?
            if (title != null) {
                found = ViewPairBinding(this, icon, title)
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // getDimension returns pixels as a float and toInt truncates, so 12.75 becomes 12;
                // only the left and right padding change.
                val horizontalPadding =
                    context.resources.getDimension(R.dimen.dialog_help_button_padding).toInt()
                setPadding(
                    horizontalPadding,
                    paddingTop,
                    horizontalPadding,
                    paddingBottom,
                )
                setBackgroundResource(R.drawable.bg_help_button)
                isClickable = true
                isFocusable = true

                val typedArray =
                    context.obtainStyledAttributes(attrs, TimerStyleable.HelpButton, 0, 0)

                // Values are read by position in TimerStyleable.HelpButton: index 1 gives the
                // title, null when unset, and index 0 gives the icon resource, -1 when unset.
                title.text = typedArray.getString(1)
                icon.setImageResource(
                    typedArray.getResourceId(0, -1),
                )

                // Recycled only after both reads, because a TypedArray must not be read once it is
                // recycled.
                typedArray.recycle()
            }
        }
        bindings = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId),
        )
    }

    fun setText(text: String) {
        bindings.title.text = text
    }
}
