/*
 * Describes one candidate in a vote: record id, the candidate's user id, name, picture and
 * introduction, a video with cover, a candidate number and the vote count.
 */
package com.ralrobex.tvstationproject.model;

import java.io.Serializable;

/**
 * Candidate of a vote event.
 */
public class VoteUserEntity implements Serializable {
    /**
     * Identifies this candidate entry; userId below is a separate field, so the two can hold
     * different values.
     */
    private String id;
    private String userId;
    private String userName;
    private String userPic;
    private String userIntro;
    private String videoId;
    private String coverUrl;
    /**
     * Kept as a string, so numbers compare as text: "10" sorts before "9" unless they are parsed
     * first.
     */
    private String voteUserNo;
    /**
     * Plain int with no overflow guard; setVoteNum replaces the count rather than adding to it.
     */
    private int voteNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVoteUserNo() {
        return voteUserNo;
    }

    public void setVoteUserNo(String voteUserNo) {
        this.voteUserNo = voteUserNo;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
