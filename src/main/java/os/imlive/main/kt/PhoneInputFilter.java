/*
 * Caps phone-number input length as Android calls filter on each edit. The cap is normally 11
 * characters, but rises to 15 while the text is one of the prefixes in unRealPhoneArray or
 * contains "12345678". filter picks the cap from the text involved in the edit, stores it in
 * maxLength, then trims the inserted text to the room that remains.
 */
package os.imlive.main.kt;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 功能:  手机号的过滤
 */
public final class PhoneInputFilter implements InputFilter {
    /**
     * Prefixes of "12345678", from 1 to 8 characters; text equal to one of them keeps the
     * 15-character cap while it is typed.
     */
    public final String[] unRealPhoneArray =  {"1", "12", "123", "1234", "12345", "123456", "1234567", "12345678"};

    public int maxLength = 11;
    public int delPosition;

    public final int getDelPosition() {
        return this.delPosition;
    }

    public final void setDelPosition(int i) {
        this.delPosition = i;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final void setMaxLength(int i) {
        this.maxLength = i;
    }

    public PhoneInputFilter() {
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int sourceStartIndex, int sourceEndIndex, Spanned destSpan, int destStartIndex, int destEndIndex) {

        CharSequence result = "";
        String beforeInsert = "";
        String afterInsert = "";
        if (source != null) {
            beforeInsert = source.toString();
        }
        if (destSpan != null) {
            afterInsert = destSpan.toString();
        }
        // 内容像测试号码(如12345678)时最长允许15位，否则11位
        int maxLength = 15;
        // An empty source range is a deletion. The cap comes from the text left after removing
        // destStartIndex to destEndIndex, so deleting "123456789" down to "1234567" keeps 15.
        if (sourceStartIndex == 0 && sourceEndIndex == 0) {
            if (destStartIndex == 0 && destEndIndex == 0) {
                delPosition = 0;
                maxLength = 11;
            } else {
                delPosition = destStartIndex;
                int deleteLength = destEndIndex - destStartIndex;
                if (afterInsert.length() - deleteLength > 0) {
                    String destStringBuilder = afterInsert.substring(0, destStartIndex) + afterInsert.substring(destEndIndex, afterInsert.length());
                    if (!ArraysKt.contains(unRealPhoneArray, destStringBuilder) && !StringsKt.contains(destStringBuilder, "12345678", false)) {
                        maxLength = 11;
                    } else {
                        maxLength = 15;
                    }
                } else {
                    maxLength = 11;
                }
            }
        } else {
            delPosition = 0;
            // For an insertion, the cap follows the current field text, or the inserted text when
            // the field is empty; typing "9" after "1234567" allows 15.
            if (!ArraysKt.contains(unRealPhoneArray, afterInsert) && !StringsKt.contains(afterInsert, "12345678", false) && (!afterInsert.isEmpty() || (!ArraysKt.contains(unRealPhoneArray, beforeInsert) && !StringsKt.contains(beforeInsert, "12345678", false)))) {
                maxLength = 11;
            } else {
                maxLength = 15;
            }
        }
        this.maxLength = maxLength;
        Intrinsics.checkNotNull(destSpan);
        // This is the room left once the replaced range is dropped. With cap 11, a 10-character
        // field and "99" pasted, destKeep is 1 and only "9" is kept. Zero or less returns "" and
        // rejects the edit; null accepts the source as is.
        final int destKeep = maxLength - (destSpan.length() - (destEndIndex - destStartIndex));
        if (destKeep > 0) {
            if (destKeep >= sourceEndIndex - sourceStartIndex) {
                result = null;
            } else {
                int end = destKeep + sourceStartIndex;
                Intrinsics.checkNotNull(source);
                // A kept range ending on a high surrogate is shortened by one, so a surrogate pair
                // is never split.
                if (Character.isHighSurrogate(source.charAt(end - 1))) {
                    --end;
                    if (end == sourceStartIndex) {
                        return "";
                    }
                }
                result = source.subSequence(sourceStartIndex, end);
            }
        }
        return result;
    }
}
