/*
 * Pairs a page of InfolistEntity rows with an invitation. lastpage, pageindex and pagesize are
 * stored values, not computed ones.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;
import java.util.List;

public class BindCoachList implements Serializable {
    public List<BindCoachList$InfolistEntity> infolist;
    public BindCoachList$InvitationEntity invitation;
    public boolean lastpage;
    public int pageindex;
    public int pagesize;
}
