/*
 * Stand-in for the app's file storage (the upload service behind qiniu_token): keeps uploaded
 * files in memory and serves them back by URL. Seed images (avatars, gift icons, banners) are
 * plain one-colour PNGs made here.
 */
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Keeps stored files in a concurrent map keyed by ids from the shared account counter. A file's
 * URL is baseUrl plus "files/" and its id, and id 0 or an unknown id gives null.
 */
public class Uploads {
    public static class File {
        public long id, owner;
        public String name, contentType;
        public byte[] bytes;
        public int width, height, duration;

        /** 1 image, 2 video, 3 audio: the media type the app's pic_videos list carries. */
        public int type() {
            return contentType.startsWith("video") ? 2 : contentType.startsWith("audio") ? 3 : 1;
        }
    }

    private final Map<Long, File> files = new ConcurrentHashMap<>();
    private final Accounts accounts;
    volatile String baseUrl = "";

    Uploads(Accounts accounts) { this.accounts = accounts; }

    public File get(long id) { return files.get(id); }

    public String url(long id) { return id == 0 || !files.containsKey(id) ? null : baseUrl + "files/" + id; }

    public File store(long owner, String name, String contentType, byte[] bytes) {
        File f = new File();
        f.id = accounts.nextId();
        f.owner = owner;
        f.name = name == null ? "file" : name;
        f.contentType = contentType != null && !contentType.startsWith("application/octet") ? contentType : guessType(f.name);
        f.bytes = bytes;
        if (f.type() == 1) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
                if (img != null) { f.width = img.getWidth(); f.height = img.getHeight(); }
            } catch (Exception ignored) {
            }
        }
        files.put(f.id, f);
        return f;
    }

    /** A plain PNG in one colour (hex RRGGBB), stored like an upload. */
    public File solidPng(String hex, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(Integer.parseInt(hex == null ? "9E9E9E" : hex, 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store(0, "seed.png", "image/png", out.toByteArray());
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4") || n.endsWith(".3gp")) return "video/mp4";
        if (n.endsWith(".aac") || n.endsWith(".m4a") || n.endsWith(".amr") || n.endsWith(".mp3") || n.endsWith(".wav")) return "audio/" + n.substring(n.lastIndexOf('.') + 1);
        return "image/jpeg";
    }
}
