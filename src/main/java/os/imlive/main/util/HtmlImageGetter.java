package os.imlive.main.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The image getter of the HTML lines (gift banners, public chat): each &lt;img src&gt; becomes a
 * drawable of the given height, empty until the image arrives, then the image scaled to that
 * height, and the text view is redrawn.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final int height;

    public HtmlImageGetter(TextView textView, int height) {
        this.textView = textView;
        this.height = height;
    }

    @Override
    public Drawable getDrawable(String source) {
        ImageHolder holder = new ImageHolder();
        holder.setBounds(0, 0, height, height);
        if (source == null || source.isEmpty()) return holder;
        Glide.with(textView.getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                int width = w > 0 && h > 0 ? Math.round(w * (float) height / h) : height;
                resource.setBounds(0, 0, width, height);
                holder.image = resource;
                holder.setBounds(0, 0, width, height);
                // Setting the text again makes the spans measure the image's new width.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /** Stands in the span for the image until it arrives, then draws it. */
    static final class ImageHolder extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
