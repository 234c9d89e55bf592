// Stand-in for Fresco class com.facebook.drawee.controller.AbstractDraweeController: the image a SimpleDraweeView
// loads (uri), whether animations start by themselves, and whom to tell when the load ends.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class AbstractDraweeController implements DraweeController {
    private static final AtomicInteger IDS = new AtomicInteger();

    private final String id = "controller_" + IDS.incrementAndGet();
    private final Uri uri;
    private final boolean autoPlayAnimations;
    private final BaseControllerListener<? super ImageInfo> controllerListener;

    protected AbstractDraweeController(Uri uri, boolean autoPlayAnimations, BaseControllerListener<? super ImageInfo> controllerListener) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.controllerListener = controllerListener;
    }

    public String getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isAutoPlayAnimations() {
        return autoPlayAnimations;
    }

    public BaseControllerListener<? super ImageInfo> getControllerListener() {
        return controllerListener;
    }
}
