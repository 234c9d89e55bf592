// Stand-in for the Glide WebP decoder (com.github.zjupure:webpdecoder, native) class WebpFrameCacheStrategy: how many
// decoded frames of an animated WebP to keep.
package com.bumptech.glide.integration.webp.decoder;

public final class WebpFrameCacheStrategy {
    public static final WebpFrameCacheStrategy AUTO = new WebpFrameCacheStrategy("AUTO");

    private final String name;

    private WebpFrameCacheStrategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
