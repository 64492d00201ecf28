/*
 * examtime and usetime are Strings, score is an int and tongbu is a boolean, all of them public.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;

public class MyCoach$ScoreListEntity$ScoreEntity implements Serializable {
    public String examtime;
    public int score;
    public boolean tongbu;
    public String usetime;
}
