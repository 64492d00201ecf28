package com.quameto.service;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quameto.bean.video.BaseVideoItem;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.util.Logger;
import com.wuba.android.lib.commons.download.DownloadEntry;
import com.wuba.android.lib.commons.download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads entries over HTTP on worker threads, one task per url, and reports to the listeners
 * registered for that url (on the main thread).
 * <p>
 * An entry goes to its own path, or when it has none to the app's download folder under its file
 * name ("download" in the external files, else the internal files). The bytes go to PATH.part
 * first, which is renamed to PATH when complete; a paused or failed download keeps the part file
 * and the next start resumes it with a Range request. Events, each under both names the
 * listeners use: start (then resume when bytes were already there), ready (the path), waiting
 * for the first bytes (onDownloadPause: the entry shows as waiting), progress (total bytes, 0 when
 * unknown; done bytes), complete, and stopped, by a pause or an error (onDownloadPaused,
 * onDownloadError, onDownloadFailed: the entry shows as paused and can be resumed). Deleting
 * reports onRemoved to a service {@link com.quameto.service.DownloadListener}; other listeners
 * hear onDownloadStart, their entry being back at its start.
 * <p>
 * The teaching videos' states (downloaded, paused, removed; bytes; local path) are kept in
 * {@link HomeVideoDao} as each of their downloads ends, so that every list shows them.
 * <p>
 * Call the public methods on the main thread.
 */
public class DownloadHandler {

    private static final String TAG = "DownloadHandler";
    private static final int TIMEOUT_MS = 15000;
    private static final long PROGRESS_INTERVAL_MS = 300;

    private static final int EVENT_START = 1;
    private static final int EVENT_RESUME = 2;
    private static final int EVENT_READY = 3;
    private static final int EVENT_PROGRESS = 4;
    private static final int EVENT_COMPLETE = 5;
    private static final int EVENT_PAUSE = 6;
    private static final int EVENT_ERROR = 7;
    private static final int EVENT_REMOVED = 8;
    private static final int EVENT_WAITING = 9;

    private final DownloadService service;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;
    private final Map<String, List<DownloadListener>> listeners = new HashMap<String, List<DownloadListener>>();
    /** The running (or queued) task of each url; changed on the main thread only. */
    private final Map<String, Task> tasks = new HashMap<String, Task>();

    DownloadHandler(DownloadService service) {
        this.service = service;
        this.context = service.getApplicationContext() != null ? service.getApplicationContext() : service;
        executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** listener hears the events of url from now on (once, however often it is added). */
    public void addListener(String url, DownloadListener listener) {
        if (url == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            List<DownloadListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<DownloadListener>();
                listeners.put(url, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void removeListener(String url, DownloadListener listener) {
        synchronized (listeners) {
            List<DownloadListener> list = listeners.get(url);
            if (list != null) {
                list.remove(listener);
                if (list.isEmpty()) {
                    listeners.remove(url);
                }
            }
        }
    }

    /**
     * Starts (or resumes) the download of entry and adds listener for its url. Does nothing more
     * while that url is already downloading.
     */
    public void startDownload(Context ctx, DownloadEntry entry, DownloadListener listener) {
        String url = entry.getUrl(ctx != null ? ctx : context);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addListener(url, listener);
        Task previous = tasks.get(url);
        if (previous != null && !previous.paused && !previous.removed) {
            return;
        }
        Task task = new Task(url, targetFile(entry, url), previous, entry instanceof BaseVideoItem);
        tasks.put(url, task);
        service.onBusy();
        executor.execute(task);
    }

    public void startDownloads(List<? extends DownloadEntry> entries, DownloadListener listener) {
        for (DownloadEntry entry : entries) {
            startDownload(context, entry, listener);
        }
    }

    /** Stops the download of entry; its listeners then hear pause. */
    public void pauseDownload(DownloadEntry entry) {
        Task task = tasks.get(entry.getUrl(context));
        if (task != null) {
            task.paused = true;
        }
    }

    public void pauseDownloads(List<? extends DownloadEntry> entries) {
        for (DownloadEntry entry : entries) {
            pauseDownload(entry);
        }
    }

    /**
     * Stops the download of entry and deletes its file (also a partial one); listener and the
     * other listeners of the url then hear that it was removed.
     */
    public void deleteDownload(DownloadEntry entry, DownloadListener listener, Context ctx) {
        String url = entry.getUrl(ctx != null ? ctx : context);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addListener(url, listener);
        // Those listening now hear the removal. listener then stops listening to the url: a later
        // download of it (e.g. a fresh start right after) is no longer reported to the deleted entry.
        List<DownloadListener> audience = listenersOf(url);
        removeListener(url, listener);
        Task task = tasks.get(url);
        if (task != null) {
            // the worker deletes the files when it stops
            task.removedAudience = audience;
            task.removed = true;
            return;
        }
        deleteFiles(targetFile(entry, url));
        if (entry instanceof BaseVideoItem) {
            HomeVideoDao.getInstance(context).resetVideo(url);
        }
        post(EVENT_REMOVED, url, 0, 0, null, audience);
    }

    /** The service ends: stops every download (they can be resumed later). */
    void shutdown() {
        for (Task task : tasks.values()) {
            task.paused = true;
        }
    }

    private File targetFile(DownloadEntry entry, String url) {
        String path = entry.getPath();
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return new File(dir, fileName(entry.getFilename(), url));
    }

    /** A safe file name: the entry's name, else the url's last path segment. */
    static String fileName(String name, String url) {
        String result = name;
        if (TextUtils.isEmpty(result)) {
            result = url;
            int cut = indexOfAny(result, "?#");
            if (cut >= 0) {
                result = result.substring(0, cut);
            }
            result = result.substring(result.lastIndexOf('/') + 1);
        } else {
            int cut = indexOfAny(result, "?#");
            if (cut > 0) {
                result = result.substring(0, cut);
            }
        }
        result = result.replaceAll("[^A-Za-z0-9._\\-]", "_");
        if (result.length() == 0 || result.startsWith(".")) {
            result = "download_" + Integer.toHexString(url.hashCode()) + result;
        }
        return result;
    }

    private static int indexOfAny(String s, String chars) {
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    static File partFile(File target) {
        return new File(target.getPath() + ".part");
    }

    static void deleteFiles(File target) {
        File part = partFile(target);
        if (part.exists() && !part.delete()) {
            Logger.warn(TAG, "can't delete " + part);
        }
        if (target.exists() && !target.delete()) {
            Logger.warn(TAG, "can't delete " + target);
        }
    }

    private List<DownloadListener> listenersOf(String url) {
        synchronized (listeners) {
            List<DownloadListener> registered = listeners.get(url);
            return registered == null ? new ArrayList<DownloadListener>() : new ArrayList<DownloadListener>(registered);
        }
    }

    /** Reports an event of url to its listeners on the main thread. */
    private void post(int event, String url, long total, long done, String path) {
        post(event, url, total, done, path, null);
    }

    /** Reports an event of url on the main thread to audience, or when null to its listeners. */
    private void post(final int event, final String url, final long total, final long done, final String path,
                      final List<DownloadListener> audience) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(event, url, total, done, path, audience != null ? audience : listenersOf(url));
            }
        });
    }

    private void dispatch(int event, String url, long total, long done, String path, List<DownloadListener> list) {
        for (DownloadListener l : list) {
            switch (event) {
                case EVENT_START:
                    l.onDownloadStart(url);
                    break;
                case EVENT_RESUME:
                    l.onDownloadResume(url);
                    break;
                case EVENT_READY:
                    l.onDownloadReady(url, path);
                    break;
                case EVENT_PROGRESS:
                    l.onDownloadProgress(url, total, done);
                    break;
                case EVENT_COMPLETE:
                    l.onDownloadFinish(url, path);
                    l.onDownloadComplete(url, path);
                    break;
                case EVENT_WAITING:
                    l.onDownloadPause(url);
                    break;
                case EVENT_PAUSE:
                    l.onDownloadPaused(url, null);
                    // a paused download is stopped, like a failed one
                case EVENT_ERROR:
                    l.onDownloadError(url);
                    l.onDownloadFailed(url);
                    break;
                case EVENT_REMOVED:
                    if (l instanceof com.quameto.service.DownloadListener) {
                        ((com.quameto.service.DownloadListener) l).onRemoved(url);
                    } else {
                        l.onDownloadStart(url);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Called on the main thread once a task's worker has ended. */
    private void finished(Task task, int event, long total, long done) {
        if (tasks.get(task.url) == task) {
            tasks.remove(task.url);
        }
        if (task.removed && event != EVENT_REMOVED) {
            // deleted after its worker had already stopped; a newer task owns the files now
            if (!tasks.containsKey(task.url)) {
                deleteFiles(task.target);
            }
            event = EVENT_REMOVED;
        }
        if (task.video) {
            HomeVideoDao dao = HomeVideoDao.getInstance(context);
            if (event == EVENT_REMOVED) {
                dao.resetVideo(task.url);
            } else {
                dao.saveState(task.url, event == EVENT_COMPLETE ? 3 : 4, done, total, task.target.getPath());
            }
        }
        dispatch(event, task.url, total, done, task.target.getPath(),
                event == EVENT_REMOVED && task.removedAudience != null ? task.removedAudience : listenersOf(task.url));
        if (tasks.isEmpty()) {
            service.onIdle();
        }
    }

    /** The download of one url. */
    private class Task implements Runnable {

        final String url;
        final File target;
        /** The task this one replaces; it must end before this one touches the files. */
        final Task previous;
        /** The entry is a teaching video, whose state HomeVideoDao keeps. */
        final boolean video;
        final CountDownLatch ended = new CountDownLatch(1);
        volatile boolean paused;
        volatile boolean removed;
        /** Who hears the removal (set with removed, on the main thread). */
        List<DownloadListener> removedAudience;

        Task(String url, File target, Task previous, boolean video) {
            this.url = url;
            this.target = target;
            this.previous = previous;
            this.video = video;
        }

        @Override
        public void run() {
            long[] progress = {0, 0};
            int event;
            try {
                if (previous != null) {
                    previous.ended.await();
                }
                event = download(progress);
            } catch (InterruptedException e) {
                event = EVENT_PAUSE;
            } catch (IOException e) {
                Logger.warn(TAG, "download failed: " + url + " " + e);
                event = EVENT_ERROR;
            }
            if (removed) {
                deleteFiles(target);
                event = EVENT_REMOVED;
            }
            final int result = event;
            final long total = progress[0];
            final long done = progress[1];
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finished(Task.this, result, total, done);
                }
            });
            ended.countDown();
        }

        /** Downloads to the part file; progress gets {total, done}. Returns the end event. */
        private int download(long[] progress) throws IOException {
            if (paused || removed) {
                return EVENT_PAUSE;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("can't create " + dir);
            }
            File part = partFile(target);
            long done = part.exists() ? part.length() : 0;
            post(EVENT_START, url, 0, 0, null);
            if (done > 0) {
                post(EVENT_RESUME, url, 0, 0, null);
            }
            post(EVENT_READY, url, 0, 0, target.getPath());
            post(EVENT_WAITING, url, 0, 0, null);

            HttpURLConnection conn = open(url, done);
            InputStream in = null;
            OutputStream out = null;
            try {
                int code = conn.getResponseCode();
                long total;
                if (code == 416 && done > 0) {
                    // the part file already holds the whole file
                    total = done;
                } else {
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    if (!append && code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code);
                    }
                    if (!append) {
                        done = 0;
                    }
                    long length = contentLength(conn);
                    total = length < 0 ? 0 : done + length;
                    progress[0] = total;
                    progress[1] = done;
                    in = conn.getInputStream();
                    out = new FileOutputStream(part, append);
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (paused || removed) {
                            return EVENT_PAUSE;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        progress[1] = done;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            post(EVENT_PROGRESS, url, total, done, null);
                        }
                    }
                    out.close();
                    out = null;
                    if (total > 0 && done < total) {
                        throw new IOException("connection closed at " + done + " of " + total);
                    }
                    if (total == 0) {
                        total = done;
                    }
                }
                if (target.exists() && !target.delete()) {
                    throw new IOException("can't replace " + target);
                }
                if (!part.renameTo(target)) {
                    throw new IOException("can't rename " + part);
                }
                progress[0] = total;
                progress[1] = total;
                post(EVENT_PROGRESS, url, total, total, null);
                return EVENT_COMPLETE;
            } finally {
                close(in);
                close(out);
                conn.disconnect();
            }
        }
    }

    /**
     * Connects to url, asking for the bytes from done on when done &gt; 0. Follows up to 5
     * redirects, also between http and https (HttpURLConnection alone follows neither).
     */
    private static HttpURLConnection open(String url, long done) throws IOException {
        URL address = new URL(url);
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection conn = (HttpURLConnection) address.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setInstanceFollowRedirects(false);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            String location = conn.getHeaderField("Location");
            if (code / 100 != 3 || code == HttpURLConnection.HTTP_NOT_MODIFIED || location == null) {
                return conn;
            }
            conn.disconnect();
            if (redirects >= 5) {
                throw new IOException("too many redirects: " + url);
            }
            address = new URL(address, location);
        }
    }

    private static long contentLength(HttpURLConnection conn) {
        String value = conn.getHeaderField("Content-Length");
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                // unknown length
            }
        }
        return -1;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
