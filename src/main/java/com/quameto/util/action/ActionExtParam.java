package com.quameto.util.action;

import java.io.Serializable;

/**
 * The extparam of the community actions (topic detail, user page, group pages, goddess/adorers,
 * driving records). It reaches the target screen as the Serializable "extparam" extra.
 * <p>
 * id is the id of what the action opens: the topic id for "detail", the user id for "my", the
 * group (category) id for the group pages. title is the matching name: group name or user nick
 * name. infoid is a post id given along with a group page, catetype the group's post type.
 */
public class ActionExtParam implements Serializable {

    private String id;
    private String title;
    private String infoid;
    private String catetype;
    /** Extra data of a group entry, kept when the entry is re-routed. */
    private String extra;
    /** The topic is a question of the Q&A group. */
    private boolean wenda;
    /** The target screen needs a logged-in user; ActionRouter asks for login first. */
    private boolean needlogin;
    /** Hints for the target screen: show title as its title, open the reply box, start in the
     *  loading state, opened from a topic detail screen. */
    private boolean showtitle;
    private boolean showreply;
    private boolean loading;
    private boolean fromdetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfoId(String infoId) {
        this.infoid = infoId;
    }

    public String getCateType() {
        return catetype;
    }

    public void setCateType(String cateType) {
        this.catetype = cateType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isWenDa() {
        return wenda;
    }

    public boolean isNeedLogin() {
        return needlogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needlogin = needLogin;
    }

    public void setShowTitle(boolean showTitle) {
        this.showtitle = showTitle;
    }

    public void setShowReply(boolean showReply) {
        this.showreply = showReply;
    }

    /** The topic screen opens with the reply box. */
    public boolean shouldShowInput() {
        return showreply;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFromDetail(boolean fromDetail) {
        this.fromdetail = fromDetail;
    }

    @Override
    public String toString() {
        return "ActionExtParam{id='" + id + "', title='" + title + "', infoid='" + infoid
                + "', catetype='" + catetype + "'}";
    }
}
