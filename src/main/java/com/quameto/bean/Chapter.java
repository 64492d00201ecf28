package com.quameto.bean;

import java.io.Serializable;

/**
 * One chapter of the question bank (table Chapter, id mid) with the question counts the DAO adds
 * for the lists: all questions, wrong ones, collected ones and removed ones.
 */
public class Chapter implements Serializable {
    public int mid;
    public String title;
    public int counts;
    public int errorCounts;
    public int collectCounts;
    public int removeCounts;
}
