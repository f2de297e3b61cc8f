/*
 * Text view whose constructor reads one dimension attribute and turns it into the view's
 * background. The value goes through an i_2.b_2 builder, together with a corner object from
 * a_2.g(0). The f_2 built from the result replaces whatever background the super constructor
 * applied from XML.
 */
package com.talvovan.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import f.a_2
import na.f_2
import na.i_2
import timer.TimerStyleable

class RoundedTextView : AppCompatTextView {
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
    ) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attributeSet, defStyleAttr) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, TimerStyleable.RoundedTextView, 0, 0)

        // Index 0 of TimerStyleable.RoundedTextView, in pixels; 0f when the attribute is unset.
        val radius =
            typedArray.getDimension(0, 0f)

        // The same corner treatment goes on all four corners, then every corner gets the radius
        val shapeAppearanceBuilder = i_2.b_2()
        val cornerTreatment = a_2.g(0)
        shapeAppearanceBuilder.a = cornerTreatment
        i_2.b_2.b(cornerTreatment)
        shapeAppearanceBuilder.b = cornerTreatment
        i_2.b_2.b(cornerTreatment)
        shapeAppearanceBuilder.c = cornerTreatment
        i_2.b_2.b(cornerTreatment)
        shapeAppearanceBuilder.d = cornerTreatment
        i_2.b_2.b(cornerTreatment)
        shapeAppearanceBuilder.c(radius)
        val shapeAppearanceModel = shapeAppearanceBuilder.a()

        // Set after super, so any android:background given in XML is overwritten.
        background = f_2(shapeAppearanceModel)

        typedArray.recycle()
    }

}
