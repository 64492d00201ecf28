package com.quameto.bean.jiakaopk;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's PK matches, newest first; lastpage is true on the last page.
 */
public class PKRecord implements Serializable {

    public List<RecordItem> infolist;
    public boolean lastpage;

    /** One match: the opponent, both scores, whether the user won and when it was played. */
    public static class RecordItem implements Serializable {
        public String musername;
        public String mimg;
        public int score;
        public int mscore;
        public boolean win;
        public String addtime;
    }
}
