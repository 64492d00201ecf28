package com.quameto.bean;

/**
 * The user's own standing sent with a ranking page: hasexamed when the server holds an exam of the
 * user, onboard when the best one passed, with its score (bestscore) and time text (time, empty
 * when the server has none).
 */
public class RankExtra {
    public boolean hasexamed;
    public boolean onboard;
    public String bestscore;
    public String time;
}
