// Stand-in for Fresco (com.facebook.fresco, native image pipeline) interface com.facebook.imagepipeline.image.ImageInfo:
// the size of a loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
