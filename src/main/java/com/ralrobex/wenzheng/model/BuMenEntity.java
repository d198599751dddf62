/*
 * Carries one department's record between screens; BuMenWZActivity reads it back from the "data"
 * extra for its name and id, which the Serializable interface allows.
 */
package com.ralrobex.wenzheng.model;

import java.io.Serializable;

/**
 * Department with its question counts. letters is the pinyin initial used by the letter index.
 */
public class BuMenEntity implements Serializable {
    private String id;
    private String name;
    private String avatar;
    /**
     * Boxed Integer, so it is null when never set, and unboxing it, for example in arithmetic,
     * then throws NullPointerException; huifuzongshu, an int, defaults to 0 instead.
     */
    private Integer zongshu;
    private int huifuzongshu;
    private String manyidu;
    /**
     * BuMenAdapter.getPositionForSection reads only the first character, upper-cased, so "b" and
     * "B" both match section 'B'; null or empty letters never match.
     */
    private String letters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getZongshu() {
        return zongshu;
    }

    public void setZongshu(Integer zongshu) {
        this.zongshu = zongshu;
    }

    public int getHuifuzongshu() {
        return huifuzongshu;
    }

    public void setHuifuzongshu(int huifuzongshu) {
        this.huifuzongshu = huifuzongshu;
    }

    public String getManyidu() {
        return manyidu;
    }

    public void setManyidu(String manyidu) {
        this.manyidu = manyidu;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
