// Stand-in for com.flyco.tablayout.GiftSlidingTabLayout (the app's FlycoTabLayout fork) used by the gift panels:
// the tab strip of the gift pages.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class GiftSlidingTabLayout extends SlidingTabLayout {
    public GiftSlidingTabLayout(Context context) {
        this(context, null);
    }

    public GiftSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
