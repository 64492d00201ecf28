// Stand-in for the app's backend: the community (exam groups) and the driving records, from
// Store.community(). All calls but jkq/homeinfo and the pictures go to the bbs service, signed.
// Callers in the app:
//   bbs jkq/articlegroups          GroupMainNewActivity, GroupPostActivity (group picker)   -> ApiCircleGroupInfo
//   bbs jkq/list/catearticles      GroupListFragment, GroupDetailFragment, WenDaFragment,
//                                  GroupOldListFragment (cateid, listtype)                  -> ApiNewCircleInfo
//   bbs jkq/list/recomarticles     RecommendFragment (with the current debate topic)        -> ApiNewCircleInfo
//   bbs jkq/list/userarticles      MyStudyFragment (ownerid: the diary, profile, goddess)   -> ApiNewCircleInfo
//   bbs list/home, userlist/ID     GroupMainActivity, MyGroupActivity                        -> CircleInfo
//   bbs topic/index                GroupArgueFragment (topicid)                              -> ApiArgueInfo
//   bbs detail/ID[/...]            TopicDetailActivity: the post, comment add/delete/list,
//                                  dolike (also the list rows), delete, report, askclose
//   bbs post/info/topic            GroupPostActivity, RecordPostActivity, MyStudyNoteActivity -> ApiPostArticleResult
//   bbs showgirl/signup            GodNessPostActivity (-2200: signed up already)
//   bbs showgirl/girls             GodNessFragment (type 0 this season, 1 newest, 2 ranking, 3 past)
//   bbs showgirl/getflowers, sendflower, showgirl/ID/adorers
//                                  GetFlowersActivity, AdorersListActivity
//   bbs msgbox/list                MessageActivity's fragments (type oth, sys)               -> MessageListData
//   bbs listsubcate/5              RecordMainActivity: the driving-record categories         -> RecordInfoList
//   bbs img/ID                     the uploaded pictures and GIF clips
//   api jkq/homeinfo               HomeInfoLoader (CircleHomeView, the home pages' card)     -> CircleHomeInfo
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class CommunityHandlers {

    static final int CODE_NO_USER = 1007;
    static final int CODE_TOO_SHORT = 2001;
    static final int CODE_NO_POST = 2002;
    static final int CODE_NOT_YOURS = 2003;
    static final int CODE_MUTED = -2004;
    static final int CODE_SIGNED_UP = -2200;
    static final int CODE_NO_PHOTO = 2201;
    static final int CODE_CONTEST_CLOSED = 2202;
    static final int CODE_NO_COINS = 2203;

    /** Fewest characters of a post (GroupPostActivity asks for four too). */
    static final int MIN_POST_LENGTH = 4;

    /** The hub's row of likers and a goddess entry's row of adorer faces are cut to this length. */
    static final int LIKERS_SHOWN = 10;
    static final int ICONS_SHOWN = 5;

    private CommunityHandlers() {
    }

    static void register(BackendServer s) {
        s.route("bbs", "jkq/articlegroups", SIGNED, CommunityHandlers::groups);
        s.route("bbs", "jkq/list/catearticles", SIGNED, CommunityHandlers::groupArticles);
        s.route("bbs", "jkq/list/recomarticles", SIGNED, CommunityHandlers::recommended);
        s.route("bbs", "jkq/list/userarticles", SIGNED, CommunityHandlers::userArticles);
        s.route("bbs", "list/home", SIGNED, CommunityHandlers::home);
        s.route("bbs", "userlist/{userid}", SIGNED, CommunityHandlers::userList);
        s.route("bbs", "topic/index", SIGNED, CommunityHandlers::topic);
        s.route("bbs", "detail/{id}", SIGNED, CommunityHandlers::detail);
        s.route("bbs", "detail/{id}/delete", SIGNED, CommunityHandlers::delete);
        s.route("bbs", "detail/{id}/report", SIGNED, CommunityHandlers::report);
        s.route("bbs", "detail/{id}/askclose", SIGNED, CommunityHandlers::askClose);
        s.route("bbs", "detail/{id}/comment/add", SIGNED, CommunityHandlers::addComment);
        s.route("bbs", "detail/{id}/comment/delete", SIGNED, CommunityHandlers::deleteComment);
        s.route("bbs", "detail/{id}/comment/list", SIGNED, CommunityHandlers::comments);
        s.route("bbs", "detail/{id}/comment/dolike", SIGNED, CommunityHandlers::like);
        s.route("bbs", "post/info/topic", SIGNED, r -> publish(r, false));
        s.route("bbs", "showgirl/signup", SIGNED, r -> publish(r, true));
        s.route("bbs", "showgirl/girls", SIGNED, CommunityHandlers::girls);
        s.route("bbs", "showgirl/getflowers", SIGNED, CommunityHandlers::flowers);
        s.route("bbs", "showgirl/sendflower", SIGNED, CommunityHandlers::sendFlower);
        s.route("bbs", "showgirl/{id}/adorers", SIGNED, CommunityHandlers::adorers);
        s.route("bbs", "msgbox/list", SIGNED, CommunityHandlers::messages);
        s.route("bbs", "listsubcate/{id}", SIGNED, CommunityHandlers::recordGroups);
        s.route("bbs", "img/{id}", PLAIN, CommunityHandlers::image);
        s.route("api", "jkq/homeinfo", SIGNED, CommunityHandlers::homeInfo);
    }

    // ------------------------------------------------------------------ groups

    /** CircleGroupInfo: the hub's groups with their counts. */
    static Object groups(Req r) {
        Community c = r.store().community();
        JsonArray list = new JsonArray();
        for (Community.Group g : c.groups(0)) {
            list.add(groupInfo(c, g));
        }
        return Json.ok(Json.obj("groups", list));
    }

    /** RecordInfoList: the groups of record list {id} (the driving-record categories) with their counts. */
    static Object recordGroups(Req r) {
        Community c = r.store().community();
        JsonArray list = new JsonArray();
        for (Community.Group g : c.groups(intOf(r.path("id"), -1))) {
            list.add(Json.obj("action", groupAction(g), "text", g.name, "cateid", g.cateid,
                    "totalinfocount", c.postsOf(g.cateid).size(), "totalusercount", c.authorCount(g.cateid),
                    "normalicon", "", "hightedicon", ""));
        }
        return Json.ok(Json.obj("list", list));
    }

    private static JsonObject groupInfo(Community c, Community.Group g) {
        return Json.obj("cateid", g.cateid, "catename", g.name, "catetype", g.catetype, "icon", "",
                "totalinfocount", c.postsOf(g.cateid).size(), "totalusercount", c.authorCount(g.cateid));
    }

    /**
     * NewCircleInfo of a group (cateid; 0: all groups) by listtype: 1 newest, 2 hot (likes and
     * comments), 3 essential, 4 solved and 5 open questions. Page 1 carries the group's topped posts.
     */
    static Object groupArticles(Req r) {
        Community c = r.store().community();
        int cateid = r.intParam("cateid", 0);
        int type = r.intParam("listtype", 1);
        List<Community.Post> list = c.find(p -> !p.goddess && (cateid == 0 || p.cateid == cateid)
                && (type != 3 || p.essential) && (type != 4 || p.closed) && (type != 5 || !p.closed));
        if (type == 2) {
            list.sort(Comparator.comparingInt(Community.Post::heat).reversed());
        }
        JsonObject answer = articlePage(r, list);
        Community.Group g = c.group(cateid);
        if (g != null) {
            answer.add("cateinfo", groupInfo(c, g));
        }
        if (r.intParam("pageindex", 1) == 1) {
            JsonArray topped = new JsonArray();
            for (Community.Post p : list) {
                if (p.top) {
                    topped.add(Json.obj("title", p.content, "clickaction", detailAction(c, p)));
                }
            }
            answer.add("topedarticles", topped);
        }
        return Json.ok(answer);
    }

    /** NewCircleInfo of the recommended posts (essential or with three likes and comments), page 1 with the debate topic. */
    static Object recommended(Req r) {
        Community c = r.store().community();
        JsonObject answer = articlePage(r, c.find(p -> !p.goddess && (p.essential || p.heat() >= 3)));
        JsonObject topic = c.currentTopic();
        if (topic != null && r.intParam("pageindex", 1) == 1) {
            answer.add("topic", topic(c, topic));
        }
        return Json.ok(answer);
    }

    /** NewCircleInfo of one user's posts (ownerid), with the user's profile and goddess entry. */
    static Object userArticles(Req r) {
        Community c = r.store().community();
        String owner = r.param("ownerid", r.userId());
        JsonObject profile = c.profile(owner);
        if (profile == null) {
            throw new ApiError(CODE_NO_USER, "用户不存在");
        }
        JsonObject answer = articlePage(r, c.find(p -> p.userid.equals(owner)));
        answer.add("userinfo", Json.obj("nickname", Json.str(profile, "nickname", ""),
                "face", Json.str(profile, "face", ""), "isvip", false, "coins", r.store().coins(owner),
                "city", titleAction(cityName(r, Json.str(profile, "cityid", ""))),
                "jiaxiao", titleAction(schoolName(r, Json.str(profile, "jxid", "")))));
        Community.Girl girl = c.latestGirl(owner);
        boolean goddess = girl != null && !girl.pending;
        answer.addProperty("isgoddess", goddess);
        if (goddess) {
            Community.Post post = c.post(girl.postid);
            answer.addProperty("isnowdate", girl.season == c.season);
            answer.add("goddess", Json.obj("clickaction", adorersAction(owner, Json.str(profile, "nickname", "")),
                    "coverimg", post == null || post.images.isEmpty() ? "" : imageUrl(r, post.images.get(0)),
                    "gifurl", post == null || post.gif == null ? "" : imageUrl(r, post.gif),
                    "isopen", c.contestOpen, "icons", adorerFaces(c, girl), "adorers", girl.adorers.size(),
                    "flowers", girl.flowers()));
        }
        return Json.ok(answer);
    }

    /** CircleInfo of all groups' posts with the group entries (the legacy hub). */
    static Object home(Req r) {
        Community c = r.store().community();
        JsonObject answer = circleInfo(r, c.find(p -> !p.goddess));
        JsonArray cate = new JsonArray();
        for (Community.Group g : c.groups(0)) {
            cate.add(Json.obj("action", groupAction(g), "cateid", String.valueOf(g.cateid), "text", g.name,
                    "normalicon", "", "hightedicon", ""));
        }
        answer.add("cate", cate);
        return Json.ok(answer);
    }

    /** CircleInfo of one user's posts, with the user's face. */
    static Object userList(Req r) {
        Community c = r.store().community();
        String owner = r.path("userid");
        JsonObject profile = c.profile(owner);
        if (profile == null) {
            throw new ApiError(CODE_NO_USER, "用户不存在");
        }
        JsonObject answer = circleInfo(r, c.find(p -> p.userid.equals(owner) && !p.goddess));
        answer.getAsJsonObject("list").addProperty("face", Json.str(profile, "face", ""));
        answer.getAsJsonObject("list").addProperty("isvip", false);
        return Json.ok(answer);
    }

    private static JsonObject circleInfo(Req r, List<Community.Post> posts) {
        int index = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        JsonArray items = new JsonArray();
        for (Community.Post p : page(posts, index, size)) {
            items.add(item(r, p));
        }
        return Json.obj("list", Json.obj("infolist", items, "pageindex", index, "pagesize", size,
                "lastpage", index * size >= posts.size()));
    }

    /** NewCircleInfo's paging and articles for one page of posts. */
    private static JsonObject articlePage(Req r, List<Community.Post> posts) {
        int index = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        JsonArray items = new JsonArray();
        for (Community.Post p : page(posts, index, size)) {
            items.add(item(r, p));
        }
        return Json.obj("articles", items, "pageindex", index, "pagesize", size,
                "lastpage", index * size >= posts.size());
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ------------------------------------------------------------------ debate topics

    /**
     * TopicInfo of a debate topic (topicid; none: the newest): the sides' counts, each side's most
     * liked post and one page of the other posts on it.
     */
    static Object topic(Req r) {
        Community c = r.store().community();
        String id = r.param("topicid", "");
        JsonObject topic = id.isEmpty() ? c.currentTopic() : c.topic(id);
        if (topic == null) {
            throw new ApiError(CODE_NO_POST, "话题不存在");
        }
        String topicId = Json.str(topic, "topicid", "");
        List<Community.Post> posts = c.find(p -> topicId.equals(p.topicId));
        Community.Post agree = best(posts, 1);
        Community.Post against = best(posts, 0);
        List<Community.Post> others = new ArrayList<>(posts);
        others.remove(agree);
        others.remove(against);
        int index = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        JsonArray items = new JsonArray();
        for (Community.Post p : page(others, index, size)) {
            items.add(item(r, p));
        }
        return Json.ok(Json.obj("topic", topic(c, topic), "agreearticle", agree == null ? null : item(r, agree),
                "disagreearticle", against == null ? null : item(r, against), "topicarticles", items,
                "pageindex", index, "pagesize", String.valueOf(size), "lastpage", index * size >= others.size()));
    }

    private static Community.Post best(List<Community.Post> posts, int side) {
        Community.Post best = null;
        for (Community.Post p : posts) {
            if (p.topicType == side && (best == null || p.likes.size() > best.likes.size())) {
                best = p;
            }
        }
        return best;
    }

    private static JsonObject topic(Community c, JsonObject topic) {
        String id = Json.str(topic, "topicid", "");
        int agree = 0;
        int against = 0;
        for (Community.Post p : c.find(p -> id.equals(p.topicId))) {
            if (p.topicType == 1) {
                agree++;
            } else {
                against++;
            }
        }
        topic.addProperty("agreenumber", agree);
        topic.addProperty("disagreenumber", against);
        topic.add("topicaction", Json.obj("actiontype", "loadpage", "pagetype", "argue",
                "title", Json.str(topic, "title", ""), "extparam", Json.obj("infoid", id)));
        return topic;
    }

    // ------------------------------------------------------------------ one post

    /** CircleDetailInfo: the post, its likers and the first page of its comments; info is empty for a deleted post. */
    static Object detail(Req r) {
        Community c = r.store().community();
        Community.Post p = c.post(r.path("id"));
        if (p == null) {
            return Json.ok(Json.obj("info", new JsonObject()));
        }
        JsonArray likers = new JsonArray();
        List<Map.Entry<String, Long>> likes = new ArrayList<>(p.likes.entrySet());
        likes.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        for (Map.Entry<String, Long> like : likes.subList(0, Math.min(LIKERS_SHOWN, likes.size()))) {
            String nick = nickname(c, like.getKey());
            likers.add(Json.obj("likeuname", nick, "action", userAction(like.getKey(), nick)));
        }
        return Json.ok(Json.obj("info", Json.obj("baseinfoarea", item(r, p),
                "likearea", Json.obj("likecount", p.likes.size(), "likelist", likers),
                "commentarea", commentPage(c, p, 1, 10))));
    }

    /** CircleCommentInfo: a page of the post's comments, oldest first. */
    static Object comments(Req r) {
        Community c = r.store().community();
        Community.Post p = post(r);
        return Json.ok(Json.obj("list", commentPage(c, p, Math.max(1, r.intParam("pageindex", 1)),
                Math.max(1, r.intParam("pagesize", 10)))));
    }

    private static JsonObject commentPage(Community c, Community.Post p, int index, int size) {
        JsonArray items = new JsonArray();
        synchronized (c) {
            for (Community.Comment cm : page(p.comments, index, size)) {
                String nick = nickname(c, cm.userid);
                Community.Comment replied = cm.replyTo == null ? null : c.comment(p, cm.replyTo);
                JsonObject profile = c.profile(cm.userid);
                items.add(Json.obj("id", cm.id, "userid", cm.userid, "nickname", nick,
                        "face", Json.str(profile, "face", ""), "isvip", false,
                        "usertype", Json.num(profile, "usertype", 0), "comment", cm.text,
                        "commentdate", postDate(cm.time), "createtime", String.valueOf(cm.time),
                        "floor", String.valueOf(cm.floor),
                        "repliedcomment", replied == null ? null : "回复" + nickname(c, replied.userid) + ":",
                        "useraction", userAction(cm.userid, nick)));
            }
            return Json.obj("commentlist", items, "pageindex", index, "pagesize", size,
                    "lastpage", index * size >= p.comments.size());
        }
    }

    /** content (and replyid): a new comment of userid; the answer carries its id. */
    static Object addComment(Req r) {
        Community c = r.store().community();
        String user = user(r);
        Community.Post p = post(r);
        String text = r.param("content", "").trim();
        if (text.isEmpty()) {
            throw new ApiError(CODE_TOO_SHORT, "评论内容不能为空");
        }
        if (c.isMuted(user)) {
            throw new ApiError(CODE_MUTED, "您已被管理员禁言");
        }
        String replyTo = r.param("replyid", null);
        if (replyTo != null && c.comment(p, replyTo) == null) {
            throw new ApiError(CODE_NO_POST, "回复的评论不存在");
        }
        Community.Comment cm = c.addComment(p, user, text, replyTo, System.currentTimeMillis());
        return Json.ok(Json.obj("commentid", cm.id, "usertype", Json.num(c.profile(user), "usertype", 0)));
    }

    /** commentid: removes a comment; only its writer or the post's writer may. */
    static Object deleteComment(Req r) {
        Community c = r.store().community();
        String user = user(r);
        Community.Post p = post(r);
        synchronized (c) {
            Community.Comment cm = c.comment(p, r.require("commentid"));
            if (cm == null) {
                throw new ApiError(CODE_NO_POST, "评论不存在");
            }
            if (!user.equals(cm.userid) && !user.equals(p.userid)) {
                throw new ApiError(CODE_NOT_YOURS, "只能删除自己的评论");
            }
            p.comments.remove(cm);
            return Json.ok(Json.obj("commentid", cm.id));
        }
    }

    /** type add|delete: the user's like of the post. */
    static Object like(Req r) {
        Community c = r.store().community();
        String user = user(r);
        Community.Post p = post(r);
        synchronized (c) {
            if ("delete".equals(r.param("type", "add"))) {
                p.likes.remove(user);
            } else if (!p.likes.containsKey(user)) {
                p.likes.put(user, System.currentTimeMillis());
            }
            return Json.ok(Json.obj("likecount", p.likes.size()));
        }
    }

    /** The writer deletes the post. */
    static Object delete(Req r) {
        Community c = r.store().community();
        String user = user(r);
        Community.Post p = post(r);
        synchronized (c) {
            if (!user.equals(p.userid)) {
                throw new ApiError(CODE_NOT_YOURS, "只能删除自己的话题");
            }
            p.deleted = true;
        }
        return Json.ok(null);
    }

    /** type (the reason's index): another user reports the post, once. */
    static Object report(Req r) {
        Community c = r.store().community();
        String user = user(r);
        Community.Post p = post(r);
        synchronized (c) {
            if (user.equals(p.userid)) {
                throw new ApiError(CODE_NOT_YOURS, "不能举报自己的话题");
            }
            p.reporters.add(user);
        }
        return Json.ok(Json.obj("reports", p.reporters.size()));
    }

    /** cmtid: the asker closes a question, naming the answer that solved it. */
    static Object askClose(Req r) {
        Community c = r.store().community();
        Community.Post p = post(r);
        String user = r.userId();
        synchronized (c) {
            if (p.cateid != Community.WENDA) {
                throw new ApiError(CODE_NO_POST, "不是问答话题");
            }
            if (user != null && !user.equals(p.userid)) {
                throw new ApiError(CODE_NOT_YOURS, "只有提问者可以结束提问");
            }
            if (c.comment(p, r.require("cmtid")) == null) {
                throw new ApiError(CODE_NO_POST, "回答不存在");
            }
            p.closed = true;
        }
        return Json.ok(null);
    }

    /**
     * A new post (post/info/topic) or goddess entry (showgirl/signup) of userid: content (at least
     * four characters), group (0: none), topicid and topictype, pictures in "files", a GIF clip in
     * "gif" with its first frame in "gifhead". A sign-up needs a picture, an open contest and no
     * entry of the user this season; it waits for review.
     */
    static Object publish(Req r, boolean signUp) {
        Community c = r.store().community();
        String user = user(r);
        String content = r.param("content", "").trim();
        if (content.length() < MIN_POST_LENGTH) {
            throw new ApiError(CODE_TOO_SHORT, "请至少输入四个字");
        }
        if (c.isMuted(user)) {
            throw new ApiError(CODE_MUTED, "您已被管理员禁言");
        }
        List<String> images = new ArrayList<>();
        for (Map.Entry<String, Req.Part> f : r.files().entrySet()) {
            if (f.getKey().equals("files") || f.getKey().startsWith("files#")) {
                images.add(r.store().putImage(f.getValue().data));
            }
        }
        if (signUp) {
            if (!c.contestOpen) {
                throw new ApiError(CODE_CONTEST_CLOSED, "本季女神活动已结束");
            }
            if (c.girl(user) != null) {
                throw new ApiError(CODE_SIGNED_UP, "已报名学车女神，不能重复报名");
            }
            if (images.isEmpty()) {
                throw new ApiError(CODE_NO_PHOTO, "请添加一张照片作为女神封面");
            }
        }
        String topicId = r.param("topicid", null);
        if (topicId != null && c.topic(topicId) == null) {
            throw new ApiError(CODE_NO_POST, "话题不存在");
        }
        Community.Post p = c.addPost(user, signUp ? 0 : r.intParam("group", 0), content, topicId,
                r.intParam("topictype", 0));
        synchronized (c) {
            p.images.addAll(images);
            Req.Part gif = r.file("gif");
            if (gif != null) {
                p.gif = r.store().putImage(gif.data);
                Req.Part head = r.file("gifhead");
                p.gifHead = head == null ? null : r.store().putImage(head.data);
            }
            if (signUp) {
                p.goddess = true;
                c.signUp(user, p);
                c.addMessage(user, "学车女神报名", "你的报名已收到，审核通过后会展示在活动区。", p.time);
            }
        }
        return Json.ok(Json.obj("article", item(r, p)));
    }

    // ------------------------------------------------------------------ goddess contest

    /** NewCircleInfo of the contest's entries in "girls": type 0 this season, 1 newest, 2 by flowers (ranked), 3 past seasons. */
    static Object girls(Req r) {
        Community c = r.store().community();
        int type = r.intParam("type", 0);
        List<Community.Girl> list = c.contestants(type != 3);
        synchronized (c) {
            if (type == 1) {
                list.sort(Comparator.comparingLong((Community.Girl g) -> g.time).reversed());
            } else if (type == 0) {
                list.sort(Comparator.comparingLong((Community.Girl g) -> g.time));
            } else {
                list.sort(Comparator.comparingInt(Community.Girl::flowers).reversed());
            }
        }
        int index = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        JsonArray items = new JsonArray();
        int rank = (index - 1) * size;
        for (Community.Girl g : page(list, index, size)) {
            Community.Post p = c.post(g.postid);
            JsonObject item = p == null ? Json.obj("userid", g.userid, "nickname", nickname(c, g.userid)) : item(r, p);
            item.addProperty("flowers", g.flowers());
            item.addProperty("ranknum", ++rank);
            item.addProperty("coverimg", p == null || p.images.isEmpty() ? "" : imageUrl(r, p.images.get(0)));
            items.add(item);
        }
        return Json.ok(Json.obj("girls", items, "girlnum", c.contestants(true).size(),
                "activitytitle", c.contestTitle, "activityopen", c.contestOpen, "isnowdate", type != 3,
                "pageindex", index, "pagesize", size, "lastpage", index * size >= list.size()));
    }

    /** GetFlowersBean of goddess girlid for userid: her flowers and adorers, the gifts, the user's coins. */
    static Object flowers(Req r) {
        Community c = r.store().community();
        String user = user(r);
        String girlId = r.require("girlid");
        Community.Girl girl = c.latestGirl(girlId);
        if (girl == null || girl.pending) {
            throw new ApiError(CODE_NO_POST, "她还不是学车女神");
        }
        JsonObject profile = c.profile(girlId);
        JsonArray gifts = new JsonArray();
        for (JsonObject g : c.gifts) {
            gifts.add(g);
        }
        return Json.ok(Json.obj("userinfo", Json.obj("face", Json.str(profile, "face", ""),
                        "nickname", Json.str(profile, "nickname", ""), "flowers", girl.flowers(),
                        "adovers", girl.adorers.size()),
                "adorerinfo", Json.obj("clickaction", adorersAction(girlId, Json.str(profile, "nickname", "")),
                        "icons", adorerFaces(c, girl)),
                "flowers", gifts, "usercoins", r.store().coins(user)));
    }

    /**
     * giftid, num (flowers; default the gift's unit): userid sends goddess girlid that many flowers
     * at the gift's price per flower (rounded up), paid in coins; the answer is the coins left.
     */
    static Object sendFlower(Req r) {
        Community c = r.store().community();
        String user = user(r);
        Community.Girl girl = c.girl(r.require("girlid"));
        if (girl == null || girl.pending || !c.contestOpen) {
            throw new ApiError(CODE_CONTEST_CLOSED, "她不在本季女神活动中");
        }
        JsonObject gift = c.gift(r.require("giftid"));
        if (gift == null) {
            throw new ApiError(CODE_NO_POST, "没有这种礼物");
        }
        int unit = Math.max(1, Json.num(gift, "unit", 1));
        int num = r.intParam("num", unit);
        if (num <= 0) {
            throw new ApiError(1000, "鲜花数量不对");
        }
        int cost = (int) ((long) num * Json.num(gift, "coins", 0) + unit - 1) / unit;
        synchronized (c) {
            if (!r.store().spendCoins(user, cost)) {
                throw new ApiError(CODE_NO_COINS, "金币不足");
            }
            girl.adorers.merge(user, num, Integer::sum);
        }
        return Json.ok(Json.obj("coins", r.store().coins(user), "flowers", girl.flowers()));
    }

    /** AdorersBean: a page of the users who sent goddess {id} flowers, most flowers first. */
    static Object adorers(Req r) {
        Community c = r.store().community();
        Community.Girl girl = c.latestGirl(r.path("id"));
        if (girl == null) {
            throw new ApiError(CODE_NO_POST, "她还不是学车女神");
        }
        List<Map.Entry<String, Integer>> list;
        synchronized (c) {
            list = new ArrayList<>(girl.adorers.entrySet());
        }
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        int index = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : page(list, index, size)) {
            JsonObject profile = c.profile(e.getKey());
            String nick = Json.str(profile, "nickname", "");
            items.add(Json.obj("nickname", nick, "userid", Long.parseLong(e.getKey()),
                    "face", Json.str(profile, "face", ""), "isvip", false, "flowers", e.getValue(),
                    "useraction", userAction(e.getKey(), nick)));
        }
        return Json.ok(Json.obj("adorers", items, "pageindex", index, "lastpage", index * size >= list.size()));
    }

    private static JsonArray adorerFaces(Community c, Community.Girl girl) {
        List<Map.Entry<String, Integer>> list;
        synchronized (c) {
            list = new ArrayList<>(girl.adorers.entrySet());
        }
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray icons = new JsonArray();
        for (Map.Entry<String, Integer> e : list.subList(0, Math.min(ICONS_SHOWN, list.size()))) {
            icons.add(Json.str(c.profile(e.getKey()), "face", ""));
        }
        return icons;
    }

    // ------------------------------------------------------------------ messages

    /**
     * MessageListData of userid: type oth the comments, replies and likes others gave the user's
     * posts and comments; sys the system messages. Newest first.
     */
    static Object messages(Req r) {
        Community c = r.store().community();
        String user = user(r);
        List<JsonObject> list = new ArrayList<>();
        if ("sys".equals(r.param("type", ""))) {
            for (Community.Message m : c.systemMessages(user)) {
                list.add(Json.obj("title", m.title, "content", m.content, "msgtime", postDate(m.time),
                        "face", "", "time", m.time));
            }
        } else {
            synchronized (c) {
                for (Community.Post p : c.find(p -> true)) {
                    for (Community.Comment cm : p.comments) {
                        Community.Comment replied = cm.replyTo == null ? null : c.comment(p, cm.replyTo);
                        boolean toMe = replied != null ? user.equals(replied.userid) : user.equals(p.userid);
                        if (toMe && !user.equals(cm.userid)) {
                            list.add(message(c, p, cm.userid, replied != null ? "回复了你" : "评论了你的话题",
                                    cm.text, cm.time));
                        }
                    }
                    if (user.equals(p.userid)) {
                        for (Map.Entry<String, Long> like : p.likes.entrySet()) {
                            if (!user.equals(like.getKey())) {
                                list.add(message(c, p, like.getKey(), "赞了你的话题", "", like.getValue()));
                            }
                        }
                    }
                }
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        int index = Math.max(1, r.intParam("pageindex", 1));
        int size = Math.max(1, r.intParam("pagesize", 10));
        return Json.ok(Json.obj("pageinfo", Json.obj("pageindex", index, "lastpage", index * size >= list.size(),
                "list", Json.arr(page(list, index, size)))));
    }

    private static JsonObject message(Community c, Community.Post p, String from, String what, String text, long time) {
        String nick = nickname(c, from);
        return Json.obj("title", nick + " " + what, "content", text, "msgtime", postDate(time),
                "face", Json.str(c.profile(from), "face", ""), "useraction", userAction(from, nick),
                "detailaction", detailAction(c, p), "time", time);
    }

    // ------------------------------------------------------------------ home card and pictures

    /**
     * CircleHomeInfo of home page type (0-3 the subjects, 4 the licence page, 5 sign-up, 6 the
     * qualification banks): the group the seed's homecards give the type, its counts and writers.
     */
    static Object homeInfo(Req r) {
        Community c = r.store().community();
        Community.Group g = c.group(Json.num(c.homeCards, r.param("type", "0"), 0));
        if (g == null) {
            g = c.groups(0).get(0);
        }
        List<String> faces = new ArrayList<>();
        int cateid = g.cateid;
        for (Community.Post p : c.find(p -> p.cateid == cateid)) {
            String face = Json.str(c.profile(p.userid), "face", "");
            if (faces.size() < 7 && !faces.contains(face)) {
                faces.add(face);
            }
        }
        Community.Group wish = c.group(Json.num(c.homeCards, "wish", 0));
        return Json.ok(Json.obj("title", g.name, "groupkey", String.valueOf(g.cateid),
                "articletip", c.postsOf(g.cateid).size(), "authortip", c.authorCount(g.cateid),
                "lstusers", Json.arr(faces), "groupaction", groupAction(g),
                "wishaction", wish == null ? null : groupAction(wish)));
    }

    /** An uploaded picture or GIF clip. */
    static Object image(Req r) {
        byte[] data = r.store().image(r.path("id"));
        if (data == null) {
            throw new ApiError(404, "没有这张图片");
        }
        boolean gif = data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
        return new BackendServer.Raw(gif ? "image/gif" : "image/jpeg", data);
    }

    // ------------------------------------------------------------------ JSON of the beans

    /** CircleItemInfo of a post as viewer (the request's userid) sees it. */
    static JsonObject item(Req r, Community.Post p) {
        Community c = r.store().community();
        synchronized (c) {
            JsonObject profile = c.profile(p.userid);
            Community.Group g = c.group(p.cateid);
            JsonArray images = new JsonArray();
            for (String id : p.images) {
                images.add(Json.obj("imgUrl", imageUrl(r, id)));
            }
            String viewer = r.userId();
            JsonObject item = Json.obj("infoid", p.id, "userid", p.userid,
                    "nickname", Json.str(profile, "nickname", ""), "face", Json.str(profile, "face", ""),
                    "usertype", Json.num(profile, "usertype", 0), "isvip", false,
                    "postdate", postDate(p.time), "createtime", String.valueOf(p.time), "content", p.content,
                    "isessential", p.essential ? 1 : 0, "isclosed", p.closed ? 1 : 0, "isdeleted", p.deleted ? 1 : 0,
                    "group", g == null ? null : g.name, "groupaction", g == null ? null : groupAction(g),
                    "groups", g == null ? new JsonArray() : Json.arr(java.util.Collections.singletonList(groupAction(g))),
                    "detailaction", detailAction(c, p),
                    "praised", viewer != null && p.likes.containsKey(viewer) ? 1 : 0,
                    "liketip", String.valueOf(p.likes.size()), "commenttip", String.valueOf(p.comments.size()),
                    "imageurl", images, "topictype", p.topicType,
                    "gifurl", p.gif == null ? null : imageUrl(r, p.gif),
                    "gifheadurl", p.gifHead == null ? null : imageUrl(r, p.gifHead));
            return item;
        }
    }

    static JsonObject groupAction(Community.Group g) {
        return Json.obj("actiontype", "loadpage", "pagetype", g.cateid == Community.WENDA ? "driveask" : "group",
                "title", g.name, "extparam", Json.obj("id", String.valueOf(g.cateid), "title", g.name,
                        "catetype", String.valueOf(g.catetype)));
    }

    static JsonObject detailAction(Community c, Community.Post p) {
        return Json.obj("actiontype", "loadpage", "pagetype", "detail", "title", "话题详情",
                "extparam", Json.obj("id", p.id, "wenda", p.cateid == Community.WENDA));
    }

    static JsonObject userAction(String userId, String nickname) {
        return Json.obj("actiontype", "loadpage", "pagetype", "my", "title", nickname,
                "extparam", Json.obj("id", userId, "title", nickname));
    }

    static JsonObject adorersAction(String girlId, String nickname) {
        return Json.obj("actiontype", "loadpage", "pagetype", "adorers", "title", nickname,
                "extparam", Json.obj("id", girlId, "title", nickname));
    }

    private static JsonObject titleAction(String title) {
        return title == null ? null : Json.obj("title", title);
    }

    private static String cityName(Req r, String cityId) {
        for (JsonObject city : r.store().list("cities")) {
            if (Json.str(city, "id", "").equals(cityId)) {
                return Json.str(city, "name", null);
            }
        }
        return null;
    }

    private static String schoolName(Req r, String jxid) {
        for (JsonObject school : r.store().schools()) {
            if (Json.str(school, "infoid", "").equals(jxid)) {
                return Json.str(school, "name", null);
            }
        }
        return null;
    }

    static String imageUrl(Req r, String id) {
        return r.baseUrl() + "/bbs/img/" + id;
    }

    /** "刚刚", "N分钟前", "N小时前", else "MM-dd HH:mm". */
    static String postDate(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static String nickname(Community c, String userId) {
        return Json.str(c.profile(userId), "nickname", "");
    }

    /** The request's user; an unknown or logged-out one is refused. */
    private static String user(Req r) {
        String id = r.userId();
        if (id == null || r.store().community().profile(id) == null) {
            throw new ApiError(CODE_NO_USER, "请先登录");
        }
        return id;
    }

    private static Community.Post post(Req r) {
        Community.Post p = r.store().community().post(r.path("id"));
        if (p == null) {
            throw new ApiError(CODE_NO_POST, "话题不存在或已删除");
        }
        return p;
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
