/*
 * Holds one page of a circle listing. It has paging fields (pageindex, pagesize, lastpage), girls
 * and articles as CircleItemInfo lists, activities and topedarticles as ActivitiesEntity lists,
 * and goddess, userinfo, topic and cateinfo objects. Fields and accessors are interleaved, and
 * declaration order has no effect. This class is not Serializable, although ActivitiesEntity and
 * the two dollar-named entity classes are.
 */
package com.quameto.bean.examgroup;

import java.util.List;
import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;
import java.io.Serializable;

public class NewCircleInfo {

    /**
     * girlnum is stored on its own; nothing here keeps it equal to girls.size().
     */
    private int girlnum;
    /**
     * lastpage, pagesize and pageindex are independent values, and nothing here checks that they
     * agree.
     */
    private boolean lastpage;
    private String activitytitle;
    private boolean activityopen;
    /**
     * goddess refers to the separate top-level NewCircleInfo$GoddessEntity class, not to a nested
     * type.
     */
    private NewCircleInfo$GoddessEntity goddess;
    private int pagesize;

    /**
     * The getters for isgoddess and isnowdate share their field names, while their setters are
     * setIsgoddess and setIsnowdate.
     */
    public boolean isgoddess() {
        return isgoddess;
    }

    private boolean isgoddess;
    /**
     * cateinfo is typed as the nested GroupInfo of CircleGroupInfo.
     */
    private CircleGroupInfo.GroupInfo cateinfo;
    private int pageindex;
    private List<CircleItemInfo> girls;
    private boolean isnowdate;

    /**
     * Reuses the Topic type that TopicInfo also holds, so one Topic object can serve both.
     */
    private TopicInfo.Topic topic;

    public TopicInfo.Topic getTopic() {
        return topic;
    }

    public void setTopic(TopicInfo.Topic topic) {
        this.topic = topic;
    }

    /**
     * activities holds the nested ActivitiesEntity, each a title paired with a click action.
     */
    private List<NewCircleInfo.ActivitiesEntity> activities;

    /**
     * Returns this stored list itself, so changes made through it change this object.
     */
    public List<CircleItemInfo> getGirls() {
        return girls;
    }

    public void setGirls(List<CircleItemInfo> girls) {
        this.girls = girls;
    }

    public NewCircleInfo$UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(NewCircleInfo$UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * userinfo is declared after its accessors; it stays null until set.
     */
    private NewCircleInfo$UserinfoEntity userinfo;
    /**
     * topedarticles reuses NewCircleInfo.ActivitiesEntity, the same element type as activities,
     * not CircleItemInfo.
     */
    private List<NewCircleInfo.ActivitiesEntity> topedarticles;
    /**
     * articles uses CircleItemInfo, unlike topedarticles.
     */
    private List<CircleItemInfo> articles;

    public int getGirlnum() {
        return girlnum;
    }

    public boolean isLastpage() {
        return lastpage;
    }

    public String getActivitytitle() {
        return activitytitle;
    }

    public boolean isActivityopen() {
        return activityopen;
    }

    public NewCircleInfo$GoddessEntity getGoddess() {
        return goddess;
    }

    public int getPagesize() {
        return pagesize;
    }

    public CircleGroupInfo.GroupInfo getCateinfo() {
        return cateinfo;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setActivitytitle(String activitytitle) {
        this.activitytitle = activitytitle;
    }

    public void setActivityopen(boolean activityopen) {
        this.activityopen = activityopen;
    }

    public void setCateinfo(CircleGroupInfo.GroupInfo cateinfo) {
        this.cateinfo = cateinfo;
    }

    public void setGirlnum(int girlnum) {
        this.girlnum = girlnum;
    }

    public void setGoddess(NewCircleInfo$GoddessEntity goddess) {
        this.goddess = goddess;
    }

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public List<NewCircleInfo.ActivitiesEntity> getActivities() {
        return activities;
    }

    public boolean isnowdate() {
        return isnowdate;
    }

    public void setIsgoddess(boolean isgoddess) {
        this.isgoddess = isgoddess;
    }

    public void setIsnowdate(boolean isnowdate) {
        this.isnowdate = isnowdate;
    }

    public List<NewCircleInfo.ActivitiesEntity> getTopedarticles() {
        return topedarticles;
    }

    public void setTopedarticles(List<NewCircleInfo.ActivitiesEntity> topedarticles) {
        this.topedarticles = topedarticles;
    }

    public void setActivities(List<NewCircleInfo.ActivitiesEntity> activities) {
        this.activities = activities;
    }

    public List<CircleItemInfo> getArticles() {
        return articles;
    }

    public void setArticles(List<CircleItemInfo> articles) {
        this.articles = articles;
    }

    /**
     * Static, so it can be created without a NewCircleInfo instance, and Serializable on its own.
     */
    public static class ActivitiesEntity implements Serializable {
        private Action<ActionExtParam> clickaction;
        private String title;

        public Action<ActionExtParam> getClickaction() {
            return clickaction;
        }

        public String getTitle() {
            return title;
        }

        public void setClickaction(Action<ActionExtParam> clickaction) {
            this.clickaction = clickaction;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
