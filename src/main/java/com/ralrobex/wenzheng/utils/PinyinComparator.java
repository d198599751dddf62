/*
 * Sorts BuMenEntity items for an indexed list. Entries whose getLetters() is "#" are set apart
 * first, the rest are ordered by plain String comparison of their letters, and ties go to a
 * Chinese-locale Collator over getName().
 */
package com.ralrobex.wenzheng.utils;

import com.ralrobex.wenzheng.model.BuMenEntity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders departments by their index letter, "#" after Z, and within a letter by name in pinyin
 * order.
 */
public class PinyinComparator implements Comparator<BuMenEntity> {
    private static PinyinComparator pinyinComparator;

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public static PinyinComparator getInstance() {
        if (pinyinComparator == null) {
            pinyinComparator = new PinyinComparator();
        }
        return pinyinComparator;
    }

    @Override
    public int compare(BuMenEntity o1, BuMenEntity o2) {
        // Checked before compareTo because "#" has a lower code point than "A", so plain string
        // order would put it first.
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // getLetters() must not return null here: the equals checks above tolerate null, but
        // compareTo throws on it.
        int byLetter = o1.getLetters().compareTo(o2.getLetters());
        if (byLetter != 0) {
            return byLetter;
        }
        // The Collator compares by locale rules, not by char codes.
        return collator.compare(o1.getName(), o2.getName());
    }
}
