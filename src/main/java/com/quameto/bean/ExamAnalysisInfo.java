package com.quameto.bean;

/**
 * One analysis of a question by a learner: who wrote it (nickname, face, isvip), the text, when,
 * and its like count. id is what exam/dolike takes to like it.
 */
public class ExamAnalysisInfo {
    private long id;
    private String nickname;
    private String face;
    private boolean isvip;
    private String content;
    private String createtime;
    private int likecount;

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

    public boolean isvip() {
        return this.isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getLikecount() {
        return this.likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }
}
