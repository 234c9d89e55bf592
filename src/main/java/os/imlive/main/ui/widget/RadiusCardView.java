package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card with rounded corners; the radius and elevation come from the CardView attributes.
 */
public class RadiusCardView extends CardView {

    public RadiusCardView(Context context) {
        super(context);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
