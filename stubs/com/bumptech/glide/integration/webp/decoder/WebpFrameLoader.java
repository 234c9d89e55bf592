// Stand-in for the Glide WebP decoder (native) class WebpFrameLoader: the request option that picks the frame cache.
package com.bumptech.glide.integration.webp.decoder;

import com.bumptech.glide.load.Option;

public final class WebpFrameLoader {
    public static final Option<WebpFrameCacheStrategy> FRAME_CACHE_STRATEGY = Option.memory(
            "com.bumptech.glide.integration.webp.decoder.WebpFrameLoader.CacheStrategy", WebpFrameCacheStrategy.AUTO);

    private WebpFrameLoader() {
    }
}
