package com.quameto.bean.jiakaopk;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

/**
 * One PK ranking (today, this week, this month or all time): its places, a line about the user's
 * own place (prompt), the user's records page and the action that starts a match.
 */
public class PKRank implements Serializable {

    public String prompt;
    public Action myscoreaction;
    public Action matchaction;
    public List<RankItem> infolist;

    /** One place of the ranking. */
    public static class RankItem implements Serializable {
        public int rank;
        public String userid;
        public String username;
        public String img;
        public int wincount;
        public int score;
    }
}
