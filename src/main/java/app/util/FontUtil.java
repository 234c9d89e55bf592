/*
 * Creates a Typeface from an asset path on every call and sets it on the given text view.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

public class FontUtil {

    public static void setTypefaceFromAsset(Context context, AppCompatTextView textView,String fontPath){
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),fontPath);
        textView.setTypeface(typeface);
    }

}
