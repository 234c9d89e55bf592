// Stand-in for com.flyco.tablayout.SlidingScaleTabLayout (the app's FlycoTabLayout fork): a SlidingTabLayout
// whose selected tab text is drawn larger.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingScaleTabLayout extends SlidingTabLayout {
    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectScale = 1.2f;
    }
}
