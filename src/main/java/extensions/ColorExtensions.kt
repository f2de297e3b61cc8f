package extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Sets the background to the colour resource [res], resolved against the view's context. */
fun View.setBackgroundColorRes(@ColorRes res: Int) = setBackgroundColor(ContextCompat.getColor(context, res))
