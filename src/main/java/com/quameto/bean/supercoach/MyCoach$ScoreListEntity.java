/*
 * Keeps two separate lists of the same ScoreEntity type, kemu1 and kemu4, each null until
 * assigned.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;
import java.util.List;

public class MyCoach$ScoreListEntity implements Serializable {
    public List<MyCoach$ScoreListEntity$ScoreEntity> kemu1;
    public List<MyCoach$ScoreListEntity$ScoreEntity> kemu4;
}
