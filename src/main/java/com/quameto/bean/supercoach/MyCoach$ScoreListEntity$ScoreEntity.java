package com.quameto.bean.supercoach;

/**
 * score is an int, while examtime and usetime are unparsed strings.
 */
public class MyCoach$ScoreListEntity$ScoreEntity {
    public String examtime;
    public int score;
    public boolean tongbu;
    public String usetime;
}
