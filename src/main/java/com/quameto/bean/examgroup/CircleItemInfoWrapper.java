package com.quameto.bean.examgroup;

/**
 * Result of publishing a post (the "result" of post/info/topic): the new post as the lists show
 * it. GroupPostActivity adds the result code and the goddess flag before it hands the wrapper to
 * the list that opened the post screen.
 */
public class CircleItemInfoWrapper {

    private CircleItemInfo article;
    private transient int resultCode;
    private transient boolean driveGodNess;

    public CircleItemInfoWrapper() {
    }

    /**
     * The new post; null for a goddess sign-up.
     */
    public CircleItemInfo getAriticle() {
        return article;
    }

    public void setAriticle(CircleItemInfo article) {
        this.article = article;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isDriveGodNess() {
        return driveGodNess;
    }

    public void setDriveGodNess(boolean driveGodNess) {
        this.driveGodNess = driveGodNess;
    }
}
