package com.quameto.bean.supercoach;

import java.util.List;

/**
 * kemu1 and kemu4 share one entry type; either list may be null.
 */
public class MyCoach$ScoreListEntity {
    public List<MyCoach$ScoreListEntity$ScoreEntity> kemu1;
    public List<MyCoach$ScoreListEntity$ScoreEntity> kemu4;
}
