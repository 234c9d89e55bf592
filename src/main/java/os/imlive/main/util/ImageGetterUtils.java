/*
 * Returns an image getter for HTML text that answers each image at once with a square placeholder
 * as high as the text, then fills it through Glide. When a load finishes, the image is scaled to
 * that height and the TextView's text is set again so it lays out with the new size. Each pending
 * load is kept in targets until it arrives or until deinit clears it.
 */
package os.imlive.main.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Image getters for the HTML notices of the rooms: the images are as high as the text, and a
 * getter whose notice is gone is deinit-ed so its pending loads stop.
 */
public class ImageGetterUtils {

    public static MyImageGetter getImageGetter(Activity activity, TextView textView) {
        return new MyImageGetter(activity, textView);
    }

    public static class MyImageGetter implements Html.ImageGetter {
        private final Activity activity;
        private final TextView textView;
        private final List<CustomTarget<Drawable>> targets = new ArrayList<>();

        MyImageGetter(Activity activity, TextView textView) {
            this.activity = activity;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // The text size in pixels sets the image height, so a 42.6px font gives 43px images.
            int height = Math.round(textView.getTextSize());
            HtmlImageGetter.ImageHolder holder = new HtmlImageGetter.ImageHolder();
            holder.setBounds(0, 0, height, height);
            // No load is started for a destroyed activity or an empty source, and the empty
            // placeholder is returned as is.
            if (activity == null || activity.isDestroyed() || source == null || source.isEmpty()) return holder;
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    targets.remove(this);
                    int w = resource.getIntrinsicWidth();
                    int h = resource.getIntrinsicHeight();
                    // Keeps the aspect ratio at the text height: 100x50 at height 40 gives width
                    // 80. A drawable with no intrinsic size stays square.
                    int width = w > 0 && h > 0 ? Math.round(w * (float) height / h) : height;
                    resource.setBounds(0, 0, width, height);
                    holder.image = resource;
                    holder.setBounds(0, 0, width, height);
                    // Setting the same text again makes the TextView measure and draw the image at
                    // its new bounds.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            // Added before the load starts so deinit can reach it; onResourceReady removes it
            // again.
            targets.add(target);
            Glide.with(activity).load(source).into(target);
            return holder;
        }

        /** Stops the loads still pending; the text keeps what has arrived. */
        public void deinit() {
            if (activity != null && !activity.isDestroyed()) {
                for (CustomTarget<Drawable> target : targets) Glide.with(activity).clear(target);
            }
            targets.clear();
        }
    }
}
