// Stand-in for the app's backend: the study content (news lists and their article pages) and the
// files the app downloads. Callers in the app:
//   bbs listnews/TYPE/articles   NewsListRequest (DriverExamNewsActivity, NewsFragment and
//                                BuyCarGuideFragment in the discover tabs)              -> DriverNewsApi
//   bbs news/h5/detail/TYPE/ID   the article page an article's useraction opens, and the buy-car
//                                guide entries (WebViewNormalActivity)                   -> HTML
//   video SUBJECT/NAME.mp4       a teaching video (HomeVideoItem.getUrl: DownloadService)  -> bytes
//   files app/NAME.apk           an app update package (util.DownloadManager)              -> bytes
// The articles are the seed's "study.news" (type = the list's code). The files lie in
// stubs/server/files/: each subject's teaching videos are served from that subject's placeholder
// clip (files/video/kemuN.mp4). Files are answered at the pace of a slow mobile link (FILE_RATE
// bytes a second, the whole file once that time has passed), so a download takes a moment and can
// be paused while it runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.PLAIN;
import static server.BackendServer.SIGNED;

final class StudyHandlers {

    /** Bytes a second of the files' answers. */
    static final int FILE_RATE = 4096;

    /** The folder of the files to download. */
    static final Path FILES = Paths.get("stubs", "server", "files");

    private StudyHandlers() {
    }

    static void register(BackendServer s) {
        s.route("bbs", "listnews/{type}/articles", SIGNED, StudyHandlers::newsList);
        s.route("bbs", "news/h5/detail/{type}/{id}", PLAIN, StudyHandlers::articlePage);
        s.route("video", "{subject}/{name}", PLAIN, StudyHandlers::video);
        s.route("files", "app/{name}", PLAIN, StudyHandlers::appPackage);
    }

    /** The articles of list type, newest first as the seed lists them. */
    private static List<JsonObject> articles(Req r, String type) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray news = r.store().object("study").getAsJsonArray("news");
        for (JsonElement e : news == null ? new JsonArray() : news) {
            if (type.equals(Json.str(e.getAsJsonObject(), "type", ""))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * DriverNewsContent: page "pageindex" (from 1) of "pagesize" articles of the list; isLastPage
     * is 1 when no article follows. Each article's useraction opens its page.
     */
    static Object newsList(Req r) {
        String type = r.path("type");
        int size = Math.max(1, r.intParam("pagesize", 20));
        int page = Math.max(1, r.intParam("pageindex", 1));
        List<JsonObject> all = articles(r, type);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject a = all.get(i);
            String title = Json.str(a, "title", "");
            items.add(Json.obj("title", title, "ctime", Json.str(a, "ctime", ""), "pv", Json.str(a, "pv", "0"),
                    "imgages", new JsonArray(),
                    "useraction", Json.obj("actiontype", "loadpage", "pagetype", "link", "title", title,
                            "url", r.baseUrl() + "/bbs/news/h5/detail/" + type + "/" + a.get("id").getAsString())));
        }
        int last = page * size >= all.size() ? 1 : 0;
        return Json.ok(Json.obj("list", Json.obj("isLastPage", last, "articles", items)));
    }

    /**
     * The page of one article. Opened in the app's web screen, it hands its share data to the
     * app's bridge ("stub"), which shows the share and collect buttons.
     */
    static Object articlePage(Req r) {
        String id = r.path("id");
        for (JsonObject a : articles(r, r.path("type"))) {
            if (id.equals(a.get("id").getAsString())) {
                String title = escape(Json.str(a, "title", ""));
                String text = escape(Json.str(a, "text", ""));
                String url = r.baseUrl() + "/bbs/news/h5/detail/" + r.path("type") + "/" + id;
                JsonObject share = Json.obj("showShareButton", 1,
                        "data", Json.obj("title", Json.str(a, "title", ""), "content", Json.str(a, "text", ""), "url", url));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                        + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                        + "<h2>" + title + "</h2><p style=\"color:#999\">" + escape(Json.str(a, "ctime", ""))
                        + " · " + escape(Json.str(a, "pv", "0")) + "阅读</p><p>" + text + "</p>"
                        + "<script>if (window.stub) { stub.jsCallMethod('" + share.toString().replace("\\", "\\\\")
                        .replace("'", "\\'") + "'); }</script></body></html>";
                return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        throw new IllegalArgumentException("no article " + r.path("type") + "/" + id);
    }

    /** A teaching video: the placeholder clip of its subject (kemu2, kemu3, kemu5). */
    static Object video(Req r) throws IOException, InterruptedException {
        String subject = r.path("subject");
        if (!subject.matches("kemu[0-9]") || !r.path("name").endsWith(".mp4")) {
            throw new IllegalArgumentException("no video " + subject + "/" + r.path("name"));
        }
        return file(FILES.resolve("video").resolve(subject + ".mp4"), "video/mp4");
    }

    static Object appPackage(Req r) throws IOException, InterruptedException {
        String name = r.path("name");
        if (!name.matches("[A-Za-z0-9_.\\-]+\\.apk")) {
            throw new IllegalArgumentException("no package " + name);
        }
        return file(FILES.resolve("app").resolve(name), "application/vnd.android.package-archive");
    }

    /** The bytes of a file (a missing one fails the request), after the time the link needs. */
    private static Object file(Path path, String contentType) throws IOException, InterruptedException {
        byte[] data = Files.readAllBytes(path);
        Thread.sleep(data.length * 1000L / FILE_RATE);
        return new BackendServer.Raw(contentType, data);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
