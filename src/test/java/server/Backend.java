package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

/** The backend stand-in for tests and the start command: one server per JVM, on the port of quameto.api.base. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(URI.create(System.getProperty("quameto.api.base")).getPort());
                // The home screen's rating dialog shows by a random roll against this percent: never, in tests.
                server.store().object("config").getAsJsonObject("newdiscuss").getAsJsonObject("data")
                        .addProperty("percent", -1);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }
}
