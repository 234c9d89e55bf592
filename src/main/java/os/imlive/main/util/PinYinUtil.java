/*
 * Converts Chinese text to toneless pinyin with pinyin4j, one char at a time.
 */
package os.imlive.main.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {

    /**
     * 获取单个字符的拼音，无法转换时返回 null
     *
     * @param chinese 字符
     * @return 第一个拼音结果
     */
    public static String getCharacterPinYin(char chinese) {
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] temp = null;
        try {
            temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chinese, defaultFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // The array is null or empty when no reading exists. A character with several readings
        // yields several entries, and only the first is kept.
        if (temp != null && temp.length != 0) {
            return temp[0];
        } else {
            return null;
        }
    }

    /**
     * Readings are joined without separators, and any char with no reading is copied unchanged;
     * for example, "中a" gives "zhonga". A null string throws NullPointerException.
     */
    public static String getStringPinYin(String chinese) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            String pin = getCharacterPinYin(chinese.charAt(i));
            if(pin == null){
                stringBuilder.append(chinese.charAt(i));
            }else {
                stringBuilder.append(pin);
            }
        }
        return  stringBuilder.toString();

    }
}
