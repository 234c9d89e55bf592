// Stand-in for Fresco (native image pipeline) class com.facebook.drawee.generic.GenericDraweeHierarchy: the
// hierarchy of a SimpleDraweeView stand-in; it only carries the focus point of the focus-crop scale type.
package com.facebook.drawee.generic;

import android.graphics.PointF;

import com.facebook.drawee.view.SimpleDraweeView;

public class GenericDraweeHierarchy {
    private final SimpleDraweeView view;

    public GenericDraweeHierarchy(SimpleDraweeView view) {
        this.view = view;
    }

    /** Point of the image (0..1 on each axis) kept as near the centre of the view as the crop allows. */
    public void setActualImageFocusPoint(PointF focusPoint) {
        view.setFocusPoint(focusPoint);
    }
}
