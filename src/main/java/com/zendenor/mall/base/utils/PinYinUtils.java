/*
 * Builds an initials string from text that mixes Chinese characters with Latin letters.
 */
package com.zendenor.mall.base.utils;

public class PinYinUtils {
    static String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * 解析拼音简称
     */
    public static String parseSpellKey(String mSpellKey) {
        StringBuffer spellKey = new StringBuffer();

        if (mSpellKey != null && mSpellKey.length() > 0) {
            mSpellKey = mSpellKey.replace(" ", "");
            // Spaces are removed first, then runs of CJK characters split the text, and each
            // non-empty piece adds its first character. For example, "bei jing北京shang hai" gives
            // "bs".
            String strs[] = mSpellKey.split(chReg);
            for (int i = 0, n = strs.length; i < n; i++) {
                if (strs[i].length() > 0) {
                    spellKey.append(strs[i].charAt(0));
                }
            }
        }
        return spellKey.toString();
    }
}
