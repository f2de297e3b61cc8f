/*
 * Pairs the client text with the button that shows the number, under a LinearLayoutCompat root.
 * The building view passes both views already found, so the binding only stores the references and
 * returns the root.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** Binding of layout view_client_number, merged into a ClientNumberView; built by that view. */
public final class ViewPairBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextView orderInfoClient;
    @NonNull
    public final Button orderInfoShowNumber;

    public ViewPairBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView orderInfoClient,
            @NonNull Button orderInfoShowNumber) {
        this.rootView = rootView;
        this.orderInfoClient = orderInfoClient;
        this.orderInfoShowNumber = orderInfoShowNumber;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
