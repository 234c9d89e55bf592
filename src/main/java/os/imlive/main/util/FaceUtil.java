package os.imlive.main.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * The faces of the chat and comment face panels. The app carries no face images, so a face is a
 * Unicode emoji that the system font draws: the panel inserts a face's text at the cursor, and the
 * text then shows the face as it is.
 */
public class FaceUtil {

    /** The faces by panel category, then by position in the category. */
    private static final int[][] FACES = {
            // 表情
            {0x1F600, 0x1F601, 0x1F602, 0x1F923, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A,
                    0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F642, 0x1F917, 0x1F914, 0x1F610, 0x1F611,
                    0x1F644, 0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F62A, 0x1F62B, 0x1F634, 0x1F60C, 0x1F61B,
                    0x1F61C, 0x1F61D, 0x1F612, 0x1F613, 0x1F614, 0x1F615, 0x1F632, 0x1F616, 0x1F61E, 0x1F61F,
                    0x1F624, 0x1F622, 0x1F62D, 0x1F626, 0x1F627, 0x1F628, 0x1F629, 0x1F62C, 0x1F630, 0x1F631,
                    0x1F633, 0x1F635, 0x1F621, 0x1F620, 0x1F637},
            // 手势与爱心
            {0x1F44D, 0x1F44E, 0x1F44C, 0x270C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F44B, 0x1F91D, 0x1F446,
                    0x1F447, 0x1F448, 0x1F449, 0x270A, 0x1F44A, 0x2764, 0x1F494, 0x1F495, 0x1F496, 0x1F339,
                    0x1F940, 0x1F48B, 0x1F381, 0x1F382, 0x1F389, 0x1F525, 0x2B50, 0x1F31F, 0x1F4AF, 0x1F436}
    };

    /** The faces need no context of their own; callers build one per screen. */
    public FaceUtil(Context context) {
    }

    /**
     * The text of the face at position of category, or "" where the panel has none.
     */
    public String getFaceText(int category, int position) {
        if (category < 0 || category >= FACES.length || position < 0 || position >= FACES[category].length) {
            return "";
        }
        return new String(Character.toChars(FACES[category][position]));
    }

    /**
     * The text ready for a text view or an input, its faces included. A null text gives an empty
     * one.
     */
    public CharSequence addSmileySpans(CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
