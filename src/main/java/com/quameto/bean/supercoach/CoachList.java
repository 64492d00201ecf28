/*
 * Combines the bind and reg entities with a page of rows. The paging fields are plain stored
 * values.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;
import java.util.List;

public class CoachList implements Serializable {
    public CoachList$BindEntity bind;
    public List<CoachList$InfolistEntity> infolist;
    public boolean lastpage;
    public int pageindex;
    public int pagesize;
    public CoachList$RegEntity reg;
}
