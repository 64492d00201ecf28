package com.quameto.bean.detail;

/**
 * One review of a school or coach: who wrote it (nickname, face), the text, the rating given
 * (score, 0..5), when (createtime), and its likes (zancount; iszan when the user liked it). id is
 * what a like is sent for.
 */
public class DetailCommentinfo {
    private long id;
    private String nickname;
    private String face;
    private String content;
    private float score;
    private String createtime;
    private int zancount;
    private boolean iszan;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return this.face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getZancount() {
        return this.zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    public boolean isIszan() {
        return this.iszan;
    }

    public void setIszan(boolean iszan) {
        this.iszan = iszan;
    }
}
