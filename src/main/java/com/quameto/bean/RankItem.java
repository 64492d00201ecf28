package com.quameto.bean;

/**
 * One row of the mock-exam ranking (rank): the learner's place, name and avatar, best score and the
 * time it took (time, display text).
 */
public class RankItem {
    public int rank;
    public String nickname;
    public String face;
    public int score;
    public String time;
}
