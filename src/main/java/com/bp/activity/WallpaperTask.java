/*
 * Downloads one wallpaper on ThreadUtil's executor under a per-task temporary name, unpacks scene
 * zips, renames the result into place at getPath and reports to the listener. state and listener
 * are volatile because the worker thread writes state and reads listener while the UI thread may
 * start or release the task. A task whose target already exists starts in state 2, so start()
 * reports onReady at once without downloading.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.util.LogUtil;
import com.bp.util.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Downloads one live wallpaper (type 1 scene zip, unpacked to saveDir/lwp/; type 3 video) and hands it on. */
public class WallpaperTask {
    public final int index;
    public final String saveDir;
    public volatile int state; // 0 idle, 1 downloading, 2 ready, -1 failed
    public volatile WallpaperTaskListener listener;
    private final String url;
    private final int type;
    private final String fileName;
    private volatile boolean cancelled;

    public WallpaperTask(int index, String url, int type) {
        this.index = index;
        this.url = url;
        this.type = type;
        // Drops any query or fragment before taking the last path segment, e.g.
        // .../a/scene.zip?v=2 gives fileName scene.zip and a saveDir ending in wallpapers/scene; a
        // null url gives an empty name.
        String name = url == null ? "" : url.replaceAll("[?#].*$", "");
        fileName = name.substring(name.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        saveDir = BpApplication.rootDir + File.separator + "wallpapers" + File.separator
                + (dot > 0 ? fileName.substring(0, dot) : fileName);
        if (new File(getPath()).exists()) {
            state = 2;
        }
    }

    public String getPath() {
        // Type 1 resolves to the unpacked lwp folder, with a trailing separator; every other type
        // resolves to the downloaded file itself.
        return type == 1 ? saveDir + File.separator + "lwp" + File.separator : saveDir + File.separator + fileName;
    }

    public synchronized void start() {
        if (state == 1) {
            return;
        }
        WallpaperTaskListener l = listener;
        if (state == 2) {
            if (l != null) l.onReady(getPath());
            return;
        }
        state = 1;
        cancelled = false;
        ThreadUtil.getExecutor().execute(this::download);
    }

    /**
     * Only sets a flag: the running download stops after its next read chunk and deletes its
     * temporary files, and clearing the listener means later callbacks find none.
     */
    public void release() {
        cancelled = true;
        listener = null;
    }

    private void download() {
        File dir = new File(saveDir);
        // Private temp names: a task for the same wallpaper from a newer list may download at the same time.
        File part = new File(dir, fileName + "." + System.identityHashCode(this) + ".part");
        try {
            dir.mkdirs();
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(15000);
            // getContentLength gives -1 when the length is unknown, and progress then stays at 0
            // until onReady.
            long total = c.getContentLength(), done = 0;
            int last = -1, n;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                while ((n = in.read(buf)) > 0) {
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buf, 0, n);
                    done += n;
                    // Percent of the bytes received so far, e.g. 4096 of 8192 gives 50; onProgress
                    // fires only when this value changes, not for every chunk.
                    int p = total > 0 ? (int) (done * 100 / total) : 0;
                    WallpaperTaskListener l = listener;
                    if (p != last && l != null) l.onProgress(p);
                    last = p;
                }
            } finally {
                c.disconnect();
            }
            File target = new File(getPath());
            File tmp = part;
            if (type == 1) {
                tmp = new File(dir, "lwp." + System.identityHashCode(this) + ".tmp");
                unzip(part, tmp);
            }
            // renameTo can fail when another task has already moved the same wallpaper into place,
            // so an existing target counts as success.
            if (!tmp.renameTo(target) && !target.exists()) throw new IOException("rename " + tmp);
            state = 2;
            WallpaperTaskListener l = listener;
            if (l != null) l.onReady(getPath());
        } catch (IOException e) {
            LogUtil.error("wallpaper download failed " + url + ": " + e);
            state = -1;
            WallpaperTaskListener l = listener;
            if (l != null) l.onFailed();
        } finally {
            // Runs on success, failure and cancel alike, removing this task's .part file and
            // temporary unpack folder; after a successful rename the folder path no longer exists
            // and the call does nothing.
            part.delete();
            deleteTree(new File(dir, "lwp." + System.identityHashCode(this) + ".tmp"));
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    private static void unzip(File zip, File dest) throws IOException {
        // Each entry's canonical path must start with dest's canonical path plus a separator, so a
        // name such as ../x that resolves outside dest aborts the whole unpack with an
        // IOException.
        String root = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(dest, e.getName());
                if (!f.getCanonicalPath().startsWith(root)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        }
    }
}
