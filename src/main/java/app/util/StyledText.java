/*
 * Builds one SpannableStringBuilder from successive text segments, each with its own styles.
 * Callers set the public style fields, or setForegroundColor, for the current source, then call
 * setSource, which flushes that segment through appendSpans before taking the next. applyTo
 * flushes the last segment and shows the result. appendSpans appends the source, spans each
 * pending style over exactly that segment, and resets each style it applied, so applied styles do
 * not carry into later segments. The unsetColor sentinel, the -1 sizes and the has* and boolean
 * flags mark which styles are pending.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.settings.AppContext;

public class StyledText {

    public static Builder from(@NonNull CharSequence sequence) {
        return new Builder(sequence);
    }

    public static class Builder {
        
        /**
         * Sentinel meaning "no color". A foreground, background or quote color equal to this exact
         * value counts as unset and is never applied. It is declared before the color fields
         * because their initializers read it.
         */
        @ColorInt
        public int unsetColor = 0x12000000;
        public CharSequence source;
        /**
         * Flags for most spans of the next flushed segment. A caller may change them for one
         * segment, because appendSpans restores SPAN_EXCLUSIVE_EXCLUSIVE at its end. Quote and
         * bullet spans ignore this field.
         */
        public int spanFlags;

        /**
         * Accumulated output that only grows; each flush appends after the existing content.
         */
        public SpannableStringBuilder text;

        public Bitmap bitmapIcon;
        /**
         * Each icon source is paired with a has* flag, and only the flag decides whether that icon
         * is applied.
         */
        public boolean hasBitmapIcon;

        public Drawable iconDrawable;
        public boolean hasDrawableIcon;

        public Uri uriIcon;
        public boolean hasUriIcon;
        
        @DrawableRes
        public int resIcon;
        public boolean hasResIcon;
        
        public ClickableSpan clickSpan;
        public String url;

        public boolean blurEnabled;
        public float blurRadius;
        public BlurMaskFilter.Blur blurStyle;

        @ColorInt
        public int foregroundColor = unsetColor;

        @ColorInt
        public int backgroundColor = unsetColor;

        public boolean leadingEnabled;
        public int leadingFirst;
        public int leadingRest;

        public boolean bulletEnabled;
        public int bulletGap;
        public int bulletColor;

        @ColorInt
        public int quoteColor = unsetColor;

        /**
         * -1 marks relativeSize and scaleX as unset, so -1 itself cannot be applied.
         */
        public float relativeSize = -1f;

        public float scaleX = -1f;

        public boolean strikethrough;
        public boolean underline;
        public boolean superscript;
        public boolean subscript;

        public boolean bold;
        public boolean italic;
        public boolean boldItalic;

        public String typeface;
        public Layout.Alignment alignment;

        /**
         * Output starts empty. The sequence is only the first pending segment; it is not appended
         * until setSource or applyTo.
         */
        public Builder(@NonNull CharSequence sequence) {
            source = sequence;
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            foregroundColor = unsetColor;
            backgroundColor = unsetColor;
            quoteColor = unsetColor;
            relativeSize = -1;
            scaleX = -1f;
            text = new SpannableStringBuilder();
        }

        /**
         * Styles set so far belong to the current source and are applied here. To style the new
         * source, set them after this call.
         */
        public Builder setSource(@NonNull CharSequence source) {
            appendSpans();
            this.source = source;
            return this;
        }

        /**
         * Flushes even when the view is null. Each call appends the current source again, so a
         * second applyTo, or an extra appendSpans, without setSource duplicates that text.
         */
        public void applyTo(AppCompatTextView applyTo) {
            appendSpans();
            if (applyTo != null) {
                applyTo.setText(text);
            }
        }

        public Builder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * start and end bound exactly the appended source, so each span here styles only this
         * segment. An empty source makes start equal end, and SpannableStringBuilder rejects a
         * zero-length SPAN_EXCLUSIVE_EXCLUSIVE span with IllegalArgumentException.
         */
        public final void appendSpans() {
            int start = text.length();
            text.append(source);

            int end = text.length();

            if (foregroundColor != unsetColor) {
                text.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = unsetColor;
            }

            if (backgroundColor != unsetColor) {
                text.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = unsetColor;
            }

            if (leadingEnabled) {
                text.setSpan(new LeadingMarginSpan.Standard(leadingFirst, leadingRest), start, end, spanFlags);
                leadingEnabled = false;
            }

            if (quoteColor != unsetColor) {
                // Quote and bullet spans are set with flags 0 rather than spanFlags.
                text.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }

            if (bulletEnabled) {
                text.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);
                bulletEnabled = false;
            }

            if (relativeSize != -1) {
                text.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1;
            }

            if (scaleX != -1f) {
                text.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1f;
            }

            if (strikethrough) {
                text.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethrough = false;
            }

            if (underline) {
                text.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underline = false;
            }

            if (superscript) {
                text.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscript = false;
            }

            if (subscript) {
                text.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscript = false;
            }

            if (bold) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                bold = false;
            }

            if (italic) {
                text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italic = false;
            }

            if (boldItalic) {
                text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalic = false;
            }

            if (typeface != null) {
                text.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
                typeface = null;
            }

            if (alignment != null) {
                text.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }

            //Wait till last to add these:

            if (hasBitmapIcon || hasDrawableIcon || hasUriIcon || hasResIcon) {
                // One ImageSpan per segment, chosen in priority bitmap, drawable, Uri, resource.
                // Only the chosen icon's flag is cleared, so a lower-priority icon also set stays
                // pending and lands on the next segment. The image is drawn in place of the
                // segment's characters.
                if (hasBitmapIcon) {
                    text.setSpan(new ImageSpan(AppContext.getAppContext(), bitmapIcon), start, end, spanFlags);
                    bitmapIcon = null;
                    hasBitmapIcon = false;
                } else if (hasDrawableIcon) {
                    text.setSpan(new ImageSpan(iconDrawable), start, end, spanFlags);
                    iconDrawable = null;
                    hasDrawableIcon = false;
                } else if (hasUriIcon) {
                    text.setSpan(new ImageSpan(AppContext.getAppContext(), uriIcon), start, end, spanFlags);
                    uriIcon = null;
                    hasUriIcon = false;
                } else {
                    text.setSpan(new ImageSpan(AppContext.getAppContext(), resIcon), start, end, spanFlags);
                    resIcon = 0;
                    hasResIcon = false;
                }
            }

            // The caller's instance is attached as is. Taps reach it only when the TextView has a
            // movement method such as LinkMovementMethod.
            if (clickSpan != null) {
                text.setSpan(clickSpan, start, end, spanFlags);
                clickSpan = null;
            }


            if (url != null) {
                text.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }


            // The radius and style are read at flush time. Only blurEnabled is cleared, so they
            // stay set for later segments, as leadingFirst, leadingRest, bulletGap and bulletColor
            // do.
            if (blurEnabled) {
                text.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                blurEnabled = false;
            }

            //Reset span flags
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
