// Stand-in for the app's backend: the community's data (Store.community()), loaded from the seed's
// "community" block and changed by what the app sends: groups and the driving-record categories,
// posts with their pictures, comments and replies, likes, reports, debate topics, the goddess
// contest (entries, flowers, adorers), system messages. The user messages (replies, comments and
// likes on a user's posts) are read from the posts themselves. CommunityHandlers turns this data
// into the JSON of the app's beans.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Community {

    /** The Q&A group: its posts are questions that the asker can close. */
    static final int WENDA = 5;

    static final class Group {
        int cateid;
        String name;
        int catetype;
        /** The record list (listsubcate/N/) the group belongs to; 0: a group of the hub. */
        int sublist;
    }

    static final class Comment {
        String id;
        String userid;
        String text;
        long time;
        /** The comment this one answers, or null. */
        String replyTo;
        int floor;
    }

    static final class Post {
        String id;
        String userid;
        int cateid;
        String content;
        long time;
        final List<String> images = new ArrayList<>();
        String gif;
        String gifHead;
        boolean essential;
        boolean top;
        boolean closed;
        boolean deleted;
        /** A goddess entry's post: shown on the user's page only, not in the group lists. */
        boolean goddess;
        String topicId;
        int topicType;
        /** user id -> when the user liked the post. */
        final Map<String, Long> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        int nextFloor = 1;
        final Set<String> reporters = new HashSet<>();

        int heat() {
            return likes.size() + comments.size();
        }
    }

    static final class Girl {
        String userid;
        String postid;
        int season;
        /** Waiting for review: not listed in the contest yet. */
        boolean pending;
        long time;
        /** user id -> flowers the user sent her. */
        final Map<String, Integer> adorers = new LinkedHashMap<>();

        int flowers() {
            int n = 0;
            for (int f : adorers.values()) {
                n += f;
            }
            return n;
        }
    }

    static final class Message {
        String touser;
        String title;
        String content;
        long time;
    }

    private final Store store;
    private final Map<String, JsonObject> authors = new HashMap<>();
    final List<Group> groups = new ArrayList<>();
    final JsonObject homeCards;
    final List<JsonObject> topics = new ArrayList<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final List<JsonObject> gifts = new ArrayList<>();
    final int season;
    final String contestTitle;
    final boolean contestOpen;
    final Map<String, Girl> girls = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    private final Set<String> muted = new HashSet<>();
    private long nextPostId = 1001;
    private long nextCommentId = 1;

    Community(Store store, JsonObject seed) {
        this.store = store;
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "authors")) {
            authors.put(Json.str(e.getAsJsonObject(), "id", ""), e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group();
            g.cateid = Json.num(o, "cateid", 0);
            g.name = Json.str(o, "catename", "");
            g.catetype = Json.num(o, "catetype", 0);
            g.sublist = Json.num(o, "sublist", 0);
            groups.add(g);
        }
        homeCards = seed.has("homecards") ? seed.getAsJsonObject("homecards") : new JsonObject();
        for (JsonElement e : array(seed, "topics")) {
            topics.add(e.getAsJsonObject());
        }
        for (JsonElement e : array(seed, "posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = Json.str(o, "id", "");
            p.userid = Json.str(o, "userid", "");
            p.cateid = Json.num(o, "cateid", 0);
            p.content = Json.str(o, "content", "");
            p.time = now - Json.num(o, "ago", 0) * 60000L;
            p.essential = Json.num(o, "essential", 0) == 1;
            p.top = Json.num(o, "top", 0) == 1;
            p.closed = Json.num(o, "closed", 0) == 1;
            p.goddess = o.has("goddess") && o.get("goddess").getAsBoolean();
            p.topicId = Json.str(o, "topicid", null);
            p.topicType = Json.num(o, "topictype", 0);
            for (JsonElement u : array(o, "likes")) {
                p.likes.put(u.getAsString(), p.time);
            }
            for (JsonElement c : array(o, "comments")) {
                JsonObject co = c.getAsJsonObject();
                addComment(p, Json.str(co, "userid", ""), Json.str(co, "text", ""), null,
                        now - Json.num(co, "ago", 0) * 60000L);
            }
            posts.put(p.id, p);
            nextPostId = Math.max(nextPostId, Long.parseLong(p.id) + 1);
        }
        for (JsonElement e : array(seed, "gifts")) {
            gifts.add(e.getAsJsonObject());
        }
        JsonObject contest = seed.has("goddess") ? seed.getAsJsonObject("goddess") : new JsonObject();
        season = Json.num(contest, "season", 1);
        contestTitle = Json.str(contest, "title", "学车女神");
        contestOpen = contest.has("open") && contest.get("open").getAsBoolean();
        for (JsonElement e : array(contest, "girls")) {
            JsonObject o = e.getAsJsonObject();
            Girl g = new Girl();
            g.userid = Json.str(o, "userid", "");
            g.postid = Json.str(o, "postid", "");
            g.season = Json.num(o, "season", season);
            Post p = posts.get(g.postid);
            g.time = p == null ? now : p.time;
            JsonObject adorers = o.has("adorers") ? o.getAsJsonObject("adorers") : new JsonObject();
            for (String uid : adorers.keySet()) {
                g.adorers.put(uid, adorers.get(uid).getAsInt());
            }
            girls.put(g.userid + "/" + g.season, g);
        }
        for (JsonElement e : array(seed, "messages")) {
            JsonObject o = e.getAsJsonObject();
            addMessage(Json.str(o, "touser", "*"), Json.str(o, "title", ""), Json.str(o, "content", ""),
                    now - Json.num(o, "ago", 0) * 60000L);
        }
        for (JsonElement e : array(seed, "muted")) {
            muted.add(e.getAsString());
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ------------------------------------------------------------------ users

    /**
     * The public profile of a user: nickname, face, usertype, cityid, jxid; an account's from the
     * store, else the seed's community authors. null when neither knows the id.
     */
    synchronized JsonObject profile(String userId) {
        Store.User u = store.user(userId);
        if (u != null) {
            return Json.obj("id", u.id, "nickname", u.nickname == null ? "" : u.nickname,
                    "face", u.face == null ? "" : u.face, "usertype", u.usertype,
                    "cityid", u.cityid, "jxid", u.jxid);
        }
        JsonObject a = authors.get(userId);
        return a == null ? null : a.deepCopy();
    }

    synchronized boolean isMuted(String userId) {
        return muted.contains(userId);
    }

    // ------------------------------------------------------------------ groups

    synchronized Group group(int cateid) {
        for (Group g : groups) {
            if (g.cateid == cateid) {
                return g;
            }
        }
        return null;
    }

    /** The groups of record list (0: the hub's groups). */
    synchronized List<Group> groups(int sublist) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups) {
            if (g.sublist == sublist) {
                list.add(g);
            }
        }
        return list;
    }

    /** The shown (undeleted) posts of a group. */
    synchronized List<Post> postsOf(int cateid) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.deleted && !p.goddess && p.cateid == cateid) {
                list.add(p);
            }
        }
        return list;
    }

    /** How many different users posted in a group. */
    synchronized int authorCount(int cateid) {
        Set<String> ids = new HashSet<>();
        for (Post p : postsOf(cateid)) {
            ids.add(p.userid);
        }
        return ids.size();
    }

    // ------------------------------------------------------------------ posts

    synchronized Post post(String id) {
        Post p = id == null ? null : posts.get(id);
        return p == null || p.deleted ? null : p;
    }

    /** The undeleted posts that match, newest first. */
    synchronized List<Post> find(java.util.function.Predicate<Post> filter) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.deleted && filter.test(p)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.time).reversed());
        return list;
    }

    synchronized Post addPost(String userId, int cateid, String content, String topicId, int topicType) {
        Post p = new Post();
        p.id = String.valueOf(nextPostId++);
        p.userid = userId;
        p.cateid = cateid;
        p.content = content;
        p.time = System.currentTimeMillis();
        p.topicId = topicId;
        p.topicType = topicType;
        posts.put(p.id, p);
        return p;
    }

    synchronized Comment addComment(Post p, String userId, String text, String replyTo, long time) {
        Comment c = new Comment();
        c.id = String.valueOf(nextCommentId++);
        c.userid = userId;
        c.text = text;
        c.replyTo = replyTo;
        c.time = time;
        c.floor = p.nextFloor++;
        p.comments.add(c);
        return c;
    }

    synchronized Comment comment(Post p, String commentId) {
        for (Comment c : p.comments) {
            if (c.id.equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ topics

    synchronized JsonObject topic(String topicId) {
        for (JsonObject t : topics) {
            if (Json.str(t, "topicid", "").equals(topicId)) {
                return t.deepCopy();
            }
        }
        return null;
    }

    /** The newest debate topic, or null. */
    synchronized JsonObject currentTopic() {
        return topics.isEmpty() ? null : topics.get(topics.size() - 1).deepCopy();
    }

    // ------------------------------------------------------------------ goddess contest

    /** The user's entry in the running season, or null. */
    synchronized Girl girl(String userId) {
        return girls.get(userId + "/" + season);
    }

    /** The user's latest entry of any season, or null. */
    synchronized Girl latestGirl(String userId) {
        Girl latest = null;
        for (Girl g : girls.values()) {
            if (g.userid.equals(userId) && (latest == null || g.season > latest.season)) {
                latest = g;
            }
        }
        return latest;
    }

    synchronized Girl signUp(String userId, Post post) {
        Girl g = new Girl();
        g.userid = userId;
        g.postid = post.id;
        g.season = season;
        g.pending = true;
        g.time = post.time;
        girls.put(userId + "/" + season, g);
        return g;
    }

    /** The listed (reviewed) entries of the running season (current true) or of the past ones. */
    synchronized List<Girl> contestants(boolean current) {
        List<Girl> list = new ArrayList<>();
        for (Girl g : girls.values()) {
            if (!g.pending && (g.season == season) == current) {
                list.add(g);
            }
        }
        return list;
    }

    synchronized JsonObject gift(String giftId) {
        for (JsonObject g : gifts) {
            if (Json.str(g, "giftid", "").equals(giftId)) {
                return g.deepCopy();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ messages

    synchronized void addMessage(String toUser, String title, String content, long time) {
        Message m = new Message();
        m.touser = toUser;
        m.title = title;
        m.content = content;
        m.time = time;
        messages.add(m);
    }

    /** The system messages of a user (to everyone or to the user), newest first. */
    synchronized List<Message> systemMessages(String userId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if ("*".equals(m.touser) || m.touser.equals(userId)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Message m) -> m.time).reversed());
        return list;
    }
}
