package com.quameto.bean.examgroup;

import com.quameto.bean.Action;
import com.quameto.util.action.ActionExtParam;
import java.io.Serializable;
import java.util.List;

/**
 * One post of the community (a topic, question, GIF record or goddess entry): who wrote it
 * (userid, nickname, face, usertype 1 = coach, isvip), when (postdate shown, createtime for paging),
 * the text with an optional web link, its marks (isessential, isclosed, isdeleted: 1 = yes), the
 * group it is in (group, groupaction; groups lists the groups shown with it), the action that opens
 * it (detailaction), likes (liketip, praised 1 when the user liked it) and comments (commenttip),
 * both counts as integer text, its pictures or GIF, the flowers and rank of a goddess entry, and
 * topictype (1 agree, else against) for posts under a debate topic. A post carrying topic is the
 * debate-topic entry of a list; one carrying adprops is an ad.
 */
public class CircleItemInfo implements Serializable {
    /** The groups shown with the post (their titles), at most two are listed. */
    public List<Action> groups;
    /** For a post under a debate topic: 1 agree, else against. */
    public int topictype;
    private String infoid;
    private String userid;
    private String nickname;
    private String face;
    private int usertype;
    private boolean isvip;
    private String postdate;
    private String createtime;
    private String content;
    private String weblinkurl;
    private int isessential;
    private int isclosed;
    private int isdeleted;
    private String group;
    private Action<ActionExtParam> groupaction;
    private Action<ActionExtParam> detailaction;
    private int praised;
    private String liketip;
    private String commenttip;
    private List<ImageurlEntity> imageurl;
    private String gifurl;
    private String gifheadurl;
    private String coverimg;
    private int flowers;
    private int ranknum;
    private TopicInfo.Topic topic;
    private AdpropsEntity adprops;

    public String getInfoid() {
        return this.infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return this.face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getUsertype() {
        return this.usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public boolean isvip() {
        return this.isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public String getPostdate() {
        return this.postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWeblinkurl() {
        return this.weblinkurl;
    }

    public void setWeblinkurl(String weblinkurl) {
        this.weblinkurl = weblinkurl;
    }

    public int getIsessential() {
        return this.isessential;
    }

    public void setIsessential(int isessential) {
        this.isessential = isessential;
    }

    public int getIsclosed() {
        return this.isclosed;
    }

    public void setIsclosed(int isclosed) {
        this.isclosed = isclosed;
    }

    public int getIsdeleted() {
        return this.isdeleted;
    }

    public void setIsdeleted(int isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Action<ActionExtParam> getGroupaction() {
        return this.groupaction;
    }

    public void setGroupaction(Action<ActionExtParam> groupaction) {
        this.groupaction = groupaction;
    }

    public Action<ActionExtParam> getDetailaction() {
        return this.detailaction;
    }

    public void setDetailaction(Action<ActionExtParam> detailaction) {
        this.detailaction = detailaction;
    }

    public int getPraised() {
        return this.praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getLiketip() {
        return this.liketip;
    }

    public void setLiketip(String liketip) {
        this.liketip = liketip;
    }

    public String getCommenttip() {
        return this.commenttip;
    }

    public void setCommenttip(String commenttip) {
        this.commenttip = commenttip;
    }

    public List<ImageurlEntity> getImageurl() {
        return this.imageurl;
    }

    public void setImageurl(List<ImageurlEntity> imageurl) {
        this.imageurl = imageurl;
    }

    public String getGifurl() {
        return this.gifurl;
    }

    public void setGifurl(String gifurl) {
        this.gifurl = gifurl;
    }

    public String getGifheadurl() {
        return this.gifheadurl;
    }

    public void setGifheadurl(String gifheadurl) {
        this.gifheadurl = gifheadurl;
    }

    public String getCoverimg() {
        return this.coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getFlowers() {
        return this.flowers;
    }

    public void setFlowers(int flowers) {
        this.flowers = flowers;
    }

    public int getRanknum() {
        return this.ranknum;
    }

    public void setRanknum(int ranknum) {
        this.ranknum = ranknum;
    }

    public TopicInfo.Topic getTopic() {
        return this.topic;
    }

    public void setTopic(TopicInfo.Topic topic) {
        this.topic = topic;
    }

    public AdpropsEntity getAdprops() {
        return this.adprops;
    }

    public void setAdprops(AdpropsEntity adprops) {
        this.adprops = adprops;
    }

    /**
     * The like count as shown beside the like button: empty while nobody liked the post.
     */
    public String getLiketip2() {
        return shownCount(liketip);
    }

    /**
     * The comment count as shown beside the comment button: empty while there is no comment.
     */
    public String getCommenttip2() {
        return shownCount(commenttip);
    }

    private static String shownCount(String count) {
        if (count == null || count.length() == 0 || "0".equals(count)) {
            return "";
        }
        return count;
    }

    /**
     * One picture of a post.
     */
    public static class ImageurlEntity implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return this.imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * The ad shown in place of a post: its advertiser icon and title, date, text, picture, the
     * action a tap opens (detailaction), its ad type for the click report, and the third-party urls
     * fetched on show (noticeurls) and on tap (clickurls).
     */
    public static class AdpropsEntity implements Serializable {
        private String iconurl;
        private String title;
        private String postdate;
        private String content;
        private String imageurl;
        private String[] noticeurls;
        private String[] clickurls;
        private Action<ActionExtParam> detailaction;
        private String type;

        public String getIconurl() {
            return this.iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPostdate() {
            return this.postdate;
        }

        public void setPostdate(String postdate) {
            this.postdate = postdate;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageurl() {
            return this.imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String[] getNoticeurls() {
            return this.noticeurls;
        }

        public void setNoticeurls(String[] noticeurls) {
            this.noticeurls = noticeurls;
        }

        public String[] getClickurls() {
            return this.clickurls;
        }

        public void setClickurls(String[] clickurls) {
            this.clickurls = clickurls;
        }

        public Action<ActionExtParam> getDetailaction() {
            return this.detailaction;
        }

        public void setDetailaction(Action<ActionExtParam> detailaction) {
            this.detailaction = detailaction;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
