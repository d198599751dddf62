/*
 * Models one news item or, when type marks a topic column, a column that nests further NewsEntity
 * objects in cloumnNewsList. Counts and flags mix boxed Integer fields, which stay null when
 * absent, with primitive int fields, which fall back to 0. The class implements Serializable, and
 * because the nested list holds the same type, serializing a column also writes every article
 * inside it.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;
import java.util.List;

/**
 * News item or topic column entry as the news endpoints send it. A type of "zhuanlan" marks a topic column,
 * whose articles come in cloumnNewsList.
 */
public class NewsEntity implements Serializable {
    private String id;
    private String title;
    private String summary;
    /**
     * Plain string, so detecting a column takes an exact string comparison, and a null type
     * matches no value.
     */
    private String type;
    /**
     * Boxed Integer: null means the value was never set, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer showImgType;
    private String img;
    /**
     * Self-referencing list; the getter and setter pass the same list reference, so changes made
     * through either one show up in this entity.
     */
    private List<NewsEntity> cloumnNewsList;
    private String publishedTime;
    private String createTime;
    private String createusername;
    /**
     * hitcount and likeNum are Integer and may be null, unlike commentNum below, which reads 0
     * when it was never set.
     */
    private Integer hitcount;
    private Integer likeNum;
    private int commentNum;
    /**
     * isLike and the flags after it are ints, not booleans; an unset flag reads 0 and the setters
     * store any int unchanged.
     */
    private int isLike;
    private int isCollection;
    private int commentType;
    private int isBigImg;
    private int isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getShowImgType() {
        return showImgType;
    }

    public void setShowImgType(Integer showImgType) {
        this.showImgType = showImgType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<NewsEntity> getCloumnNewsList() {
        return cloumnNewsList;
    }

    public void setCloumnNewsList(List<NewsEntity> cloumnNewsList) {
        this.cloumnNewsList = cloumnNewsList;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateusername() {
        return createusername;
    }

    public void setCreateusername(String createusername) {
        this.createusername = createusername;
    }

    public Integer getHitcount() {
        return hitcount;
    }

    public void setHitcount(Integer hitcount) {
        this.hitcount = hitcount;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getIsBigImg() {
        return isBigImg;
    }

    public void setIsBigImg(int isBigImg) {
        this.isBigImg = isBigImg;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
