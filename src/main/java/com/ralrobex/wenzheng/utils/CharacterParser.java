package com.ralrobex.wenzheng.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * Turns Chinese characters into their pinyin initial letters, for the A-Z index of department
 * names. A Chinese collator orders characters by pinyin, so a character's initial is the letter
 * of the last boundary character (the first character of that letter) it does not sort before.
 * Polyphonic characters get the initial of the reading the collator uses.
 */
public class CharacterParser {
    /**
     * First character of each initial, in pinyin order; no syllable starts with I, U or V.
     */
    private static final String BOUNDARIES = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";

    private static CharacterParser characterParser;

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * Each Chinese character is replaced by its lower-case pinyin initial; other characters are kept.
     */
    public String getSpelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            if (ch >= '\u4e00' && ch <= '\u9fa5') {
                buffer.append(getInitial(ch));
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    private char getInitial(char ch) {
        String s = String.valueOf(ch);
        for (int i = BOUNDARIES.length() - 1; i > 0; i--) {
            if (collator.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return INITIALS.charAt(i);
            }
        }
        return INITIALS.charAt(0);
    }
}
