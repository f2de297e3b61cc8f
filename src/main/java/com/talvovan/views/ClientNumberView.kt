/*
 * Compound layout that inflates a client text and a show-number button into itself and binds both
 * in its constructor. If either view is absent, the constructor throws NullPointerException naming
 * it. Callers then attach a click handler to the button through setOnShowPressed.
 */
package com.talvovan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.talvovan.courier.R
import databinding.ViewPairBinding
import androidx.viewbinding.ViewBindings

class ClientNumberView : LinearLayoutCompat {
    val binding: ViewPairBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_client_number, this)

        // Binds the inflated child views; a missing one is reported by its resource name
        var missingId = R.id.orderInfoClient
        var found: ViewPairBinding? = null
        val client = ViewBindings.findChildViewById(this, R.id.orderInfoClient) as TextView?
        if (client != null) {
            // missingId moves forward before each lookup, so the error names the first absent
            // view: if orderInfoClient is found but orderInfoShowNumber is not, the message names
            // orderInfoShowNumber.
            missingId = R.id.orderInfoShowNumber
            val showNumber = ViewBindings.findChildViewById(this, R.id.orderInfoShowNumber) as Button?
            if (showNumber != null) {
                found = ViewPairBinding(this, client, showNumber)
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId),
        )
    }

    fun setOnShowPressed(listener: View.OnClickListener) {
        // binding is always set once the constructor returns, so this can be called any time after
        // construction.
        binding.orderInfoShowNumber.setOnClickListener(listener)
    }
}
