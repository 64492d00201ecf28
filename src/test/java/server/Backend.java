package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The backend stand-in for tests and the start command: one server per JVM, on the port of quameto.api.base. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                // The home screen's rating dialog shows by a random roll against the seed's percent: never, in tests.
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty(
                        "quameto.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
                seed.getAsJsonObject("config").getAsJsonObject("newdiscuss").getAsJsonObject("data")
                        .addProperty("percent", -1);
                server = BackendServer.start(URI.create(System.getProperty("quameto.api.base")).getPort(),
                        Store.fromJson(seed.toString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Moves userId's gift record to stage, as a change made elsewhere would. */
    public static void giftStage(String userId, int stage) {
        JsonObject gift = start().store().gift(userId);
        gift.addProperty("progress", stage);
        start().store().saveGift(userId, gift);
    }

    /** Adds n questions, older than the seed's, to the Q&A of the page type/target. */
    public static void oldQuestions(String type, int target, int n) {
        start().store().coachArea(a -> {
            for (int i = 0; i < n; i++) {
                JsonObject q = new JsonObject();
                q.addProperty("id", a.nextId());
                q.addProperty("type", type);
                q.addProperty("target", target);
                q.addProperty("askname", "学员" + i);
                q.addProperty("question", "旧问题" + i);
                q.addProperty("asktime", "2023-01-01 10:00");
                a.list("questions").add(q);
            }
            return null;
        });
    }

    /** Posts content in the group cateid as userId a month ago, below the seed's posts in the newest lists. */
    public static void post(String userId, int cateid, String content) {
        start().store().community().addPost(userId, cateid, content, null, 0).time -= 30L * 24 * 3600 * 1000;
    }
}
