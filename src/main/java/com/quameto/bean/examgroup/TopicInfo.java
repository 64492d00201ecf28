/*
 * Serializable page of topic data in public fields with no accessors: paging values, a Topic, two
 * single CircleItemInfo entries and a list of them.
 */
package com.quameto.bean.examgroup;

import java.io.Serializable;
import java.util.List;
import com.quameto.bean.Action;

public class TopicInfo implements Serializable {

    public int pageindex;
    /**
     * pagesize is a String here, while pageindex is an int.
     */
    public String pagesize;
    public TopicInfo.Topic topic;
    public boolean lastpage;
    public CircleItemInfo agreearticle;
    public CircleItemInfo disagreearticle;
    public List<CircleItemInfo> topicarticles;

    public static class Topic implements Serializable {

        public int agreenumber;
        public int disagreenumber;
        public String title;
        public String subtitle;
        public String topicid;
        public String cover;
        /**
         * topicaction uses the raw Action type, so its parameter has no type check.
         */
        public Action topicaction;
    }
}
