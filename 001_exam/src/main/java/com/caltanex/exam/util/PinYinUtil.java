/*
 * Turns Chinese text into the first letters of its pinyin readings, one output character per input
 * char, using one shared pinyin4j output format that is set up once when the class loads.
 */
package com.caltanex.exam.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具
 */
public class PinYinUtil {

    /**
     * Shared by every call; the static block fixes it to lower case without tone marks before any
     * conversion can run.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    private PinYinUtil() {
    }

    /**
     * Lower-case initials of the pinyin, e.g. "张三" gives "zs"; other characters are kept.
     */
    public static String chinese2PinYinFirst(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format combination is fixed in the static block, so this checked exception
                // is rethrown unchecked instead of being declared.
                throw new IllegalStateException(e);
            }
            // A character with several readings uses its first one; a char with no reading (null
            // or empty array) is kept as is, so "A张" gives "Az".
            sb.append(pinyin == null || pinyin.length == 0 ? c : pinyin[0].charAt(0));
        }
        return sb.toString();
    }
}
