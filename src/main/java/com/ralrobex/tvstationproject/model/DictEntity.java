/*
 * Defines a greenDAO entity, so the table and its DAO are derived from these fields. Each row
 * stores one dictionary item's title, text, value, dictionary type and hidden flag. The all-field
 * constructor serves building a row from stored columns, and the empty one builds a new item that
 * setters fill in.
 */
package com.ralrobex.tvstationproject.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A dictionary item (news type or video type tab) from sys/dict/getDictItems, kept in the local
 * database. type tells which dictionary it belongs to; checkedType 1 marks a tab the user hid.
 */
@Entity
public class DictEntity {

    /**
     * A Long, not a long, so a new item can keep id null and the database assigns the next value
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String text;
    private String value;
    private String type;
    /**
     * Public although accessors exist for it. It defaults to 0, which leaves the tab shown.
     */
    public int checkedType;

    public DictEntity(Long id, String title, String text, String value, String type,
            int checkedType) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.value = value;
        this.type = type;
        this.checkedType = checkedType;
    }

    public DictEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCheckedType() {
        return this.checkedType;
    }

    public void setCheckedType(int checkedType) {
        this.checkedType = checkedType;
    }
}
