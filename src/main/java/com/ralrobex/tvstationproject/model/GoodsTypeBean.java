/*
 * Holds a goods type's id, name and image URL. It is Serializable and has only String fields, so
 * an instance can be passed whole.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Goods type.
 */
public class GoodsTypeBean implements Serializable {
    private String id;
    private String typeName;
    private String typeImgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeImgUrl() {
        return typeImgUrl;
    }

    public void setTypeImgUrl(String typeImgUrl) {
        this.typeImgUrl = typeImgUrl;
    }
}
