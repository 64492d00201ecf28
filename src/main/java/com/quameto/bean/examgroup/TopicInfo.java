package com.quameto.bean.examgroup;

import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable {

    public int pageindex;
    /**
     * pagesize is a String here, unlike the int pageindex beside it.
     */
    public String pagesize;
    public TopicInfo$Topic topic;
    public boolean lastpage;
    public CircleItemInfo agreearticle;
    public CircleItemInfo disagreearticle;
    public List<CircleItemInfo> topicarticles;

}
