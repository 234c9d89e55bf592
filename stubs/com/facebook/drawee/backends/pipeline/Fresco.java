// Stand-in for Fresco (com.facebook.fresco:fresco, native image pipeline) class
// com.facebook.drawee.backends.pipeline.Fresco. Images are loaded by SimpleDraweeView through Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.util.Log;

public class Fresco {
    private static volatile Context sContext;

    private Fresco() {
    }

    public static void initialize(Context context) {
        Log.i("Fresco", "initialize");
        sContext = context.getApplicationContext();
    }

    public static boolean hasBeenInitialized() {
        return sContext != null;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
