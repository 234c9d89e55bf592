// Stand-in for Fresco class com.facebook.drawee.controller.AbstractDraweeControllerBuilder.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

public abstract class AbstractDraweeControllerBuilder {
    protected Uri uri;
    protected boolean autoPlayAnimations;
    protected BaseControllerListener<? super ImageInfo> controllerListener;

    public abstract AbstractDraweeControllerBuilder setUri(Uri uri);

    public AbstractDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        autoPlayAnimations = enabled;
        return this;
    }

    public AbstractDraweeControllerBuilder setControllerListener(BaseControllerListener<? super ImageInfo> listener) {
        controllerListener = listener;
        return this;
    }

    /** The controller the view shows now; the stand-in builds a new one in any case. */
    public AbstractDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(uri, autoPlayAnimations, controllerListener);
    }
}
