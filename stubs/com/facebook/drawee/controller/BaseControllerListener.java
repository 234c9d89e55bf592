// Stand-in for Fresco class com.facebook.drawee.controller.BaseControllerListener: the load callbacks a controller
// reports to (final image set, failure), empty by default.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {

    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    public void onFailure(String id, Throwable throwable) {
    }
}
