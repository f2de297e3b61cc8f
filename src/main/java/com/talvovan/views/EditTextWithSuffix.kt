/*
 * Edit text that paints a suffix string just after its typed text. The constructor reads the
 * suffix and its minimum x from XML. onFinishInflate copies the text color and size into a private
 * paint, and onDraw measures the text with that paint to place the suffix on the baseline.
 */
package com.talvovan.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlin.math.max
import com.talvovan.courier.R

class EditTextWithSuffix : AppCompatEditText {

    /**
     * Only configured in onFinishInflate; before that it keeps TextPaint's default color and size.
     */
    private val textPaint = TextPaint()
    private var suffixMinWidth = 0
    private var suffix: String = ""

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EditTextWithSuffix, 0, 0)

        // suffixMinX is the suffix's minimum x position in pixels.
        suffix = typedArray.getString(R.styleable.EditTextWithSuffix_suffix) ?: ""
        suffixMinWidth =
            typedArray.getDimensionPixelSize(R.styleable.EditTextWithSuffix_suffixMinX, 0)

        typedArray.recycle()
    }

    fun setSuffix(suffix: String) {
        // An equal value returns early and skips a needless redraw.
        if (this.suffix == suffix) return

        this.suffix = suffix

        invalidate()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)

        // Null or empty text draws no suffix, so it only appears once there is input.
        if ((text?.length ?: 0) > 0) {
            // Example: text measuring 120 px with paddingLeft 16 gives 136, so the suffix starts
            // at 136 when suffixMinX is 100 and at 200 when it is 200.
            val lastCharPosition =
                textPaint.measureText(text.toString()).toInt() + paddingLeft
            c.drawText(
                suffix,
                max(lastCharPosition, suffixMinWidth).toFloat(),
                baseline.toFloat(),
                textPaint,
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        textPaint.apply {
            color = currentTextColor
            textSize = this@EditTextWithSuffix.textSize
            textAlign = Paint.Align.LEFT
        }
    }
}
