package com.quameto.bean.examgroup;

import com.quameto.bean.Action;

public class TopicInfo$Topic {

        public int agreenumber;
        public int disagreenumber;
        public String title;
        public String subtitle;
        public String topicid;
        public String cover;
        /**
         * topicaction is a raw Action with no ActionExtParam type argument.
         */
        public Action topicaction;

    }
