/*
 * Gives the chip's view an outline copied from its ChipDrawable, which the framework uses for
 * elevation shadows and clipping.
 */
package chip.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider( Chip chip ) {
        super();
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline( View view, Outline outline ) {
        // The view argument is ignored; the outline always comes from the chip given at
        // construction.
        ChipDrawable drawable = (ChipDrawable) this.chip.getChipDrawable();
        if( drawable != null ) {
            drawable.getOutline( outline );
        } else {
            // Without a drawable, the outline is made fully transparent, so it casts no shadow.
            outline.setAlpha( 0.0f );
        }
    }
}
