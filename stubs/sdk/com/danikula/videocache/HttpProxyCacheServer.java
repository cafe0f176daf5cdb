/*
 * Stand-in for danikula's video cache (not served): a small caching proxy on loopback. A URL already
 * cached whole is answered with its local file; any other URL is turned into a proxy URL whose
 * request streams the original to the player while writing it to the cache folder, and the file
 * counts as cached once it is complete. The folder is kept under maxCacheSize, oldest files first.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final long maxCacheSize;
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        cacheDir.mkdirs();
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        try {
            ensureStarted();
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public synchronized void shutdown() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
    }

    private synchronized void ensureStarted() throws IOException {
        if (serverSocket != null) return;
        ServerSocket server = serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "video-cache-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "video-cache-proxy");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) != -1 && c != '\n'; ) line.append((char) c);
            // Only the request line's path is used: a Range header is read past but ignored, so
            // every answer is a full 200 response from the first byte. The library answers ranged
            // requests with partial content, so the player can seek.
            String[] parts = line.toString().trim().split(" ");
            // the rest of the request (headers up to the blank line) is read too: a socket closed with unread input is reset
            for (int c, n = 0; (c = in.read()) != -1; ) {
                if (c == '\n') { if (n == 0) break; n = 0; } else if (c != '\r') n++;
            }
            if (parts.length < 2) return;
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            File cached = cacheFile(url);
            File part = new File(cached.getPath() + ".download");
            // Each request starts its own download and truncates the .download file. The library
            // resumes a partial .download file, and it lets concurrent requests for one URL share
            // a single download.
            try (InputStream src = conn.getInputStream(); FileOutputStream file = new FileOutputStream(part)) {
                String type = conn.getContentType() != null ? conn.getContentType() : "application/octet-stream";
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\n"
                        + (conn.getContentLengthLong() >= 0 ? "Content-Length: " + conn.getContentLengthLong() + "\r\n" : "")
                        + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                byte[] buf = new byte[16 * 1024];
                for (int n; (n = src.read(buf)) > 0; ) {
                    file.write(buf, 0, n);
                    out.write(buf, 0, n);
                }
            }
            if (part.renameTo(cached)) trim();
        } catch (IOException e) {
            // the player closed the connection or the origin failed: nothing is cached
        }
    }

    private void trim() {
        File[] files = cacheDir.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            return new File(cacheDir, sb + (dot >= 0 ? path.substring(dot) : ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private File cacheDirectory;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File dir) { cacheDirectory = dir; return this; }

        public Builder maxCacheSize(long bytes) { maxCacheSize = bytes; return this; }

        public HttpProxyCacheServer build() { return new HttpProxyCacheServer(cacheDirectory, maxCacheSize); }
    }
}
