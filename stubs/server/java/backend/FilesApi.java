/*
 * Stand-in of the app's backend, written for local runs and tests: the files the app downloads
 * (audio, lyrics, pictures, score pages, the update package …) made here as small placeholder
 * bytes, uploaded files, plain pages for the web_* addresses of the system dictionary, the popups'
 * activity pages (pages/activity-<key>), and the score-analysis page's files under the paths its
 * dictionary addresses give.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Raw;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class FilesApi {
    private FilesApi() {
    }

    static void install(BackendServer s) {
        s.route("files/*", q -> {
            String name = q.path.substring("files/".length());
            if (name.startsWith("upload/")) {
                byte[] b = q.store.uploads.get(name.substring("upload/".length()));
                if (b == null) {
                    throw new Fail("1005", "文件不存在");
                }
                return new Raw(type(name), b);
            }
            return new Raw(type(name), make(name));
        });
        s.route("pages/*", q -> {
            String name = q.path.substring("pages/".length());
            // a popup's 活动详情 (its adress, pages/activity-<key>): the entry's title and text
            JsonObject info = name.startsWith("activity-") ? q.store.find("sysInformation", "key", name.substring("activity-".length())) : null;
            if (info != null) {
                return Raw.html(escape(info.get("title").getAsString()), "<p>" + escape(info.get("describe").getAsString()) + "</p>");
            }
            return Raw.html(name, "<p>" + (q.user == null ? "" : q.user.nickname) + "</p>");
        });
        // The score-analysis page asks for its page and scripts at the backend's address plus what
        // follows "aliyuncs.com" in their dictionary addresses ("/jquery-1.11.1.min.js", …).
        for (JsonObject e : s.store().dictionaryEntries()) {
            String value = e.get("value").getAsString();
            int at = value.indexOf("aliyuncs.com");
            if (at >= 0) {
                String path = value.substring(at + "aliyuncs.com".length());
                s.route(path, q -> new Raw(type(path), make(path)));
            }
        }
    }

    /** Text as HTML shows it. */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static String type(String name) {
        switch (ext(name)) {
            case "mp3": case "wav": case "m4a": return "audio/wav";
            case "mp4": return "video/mp4";
            case "png": case "gif": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            case "pdf": return "application/pdf";
            case "html": return "text/html; charset=utf-8";
            case "xml": return "application/xml; charset=utf-8";
            default: return "text/plain; charset=utf-8";
        }
    }

    /** Small bytes of the file's kind, the same for the same name. */
    static byte[] make(String name) {
        String base = name.substring(name.lastIndexOf('/') + 1);
        switch (ext(name)) {
            case "mp3": case "wav": case "m4a": case "mp4":
                return wav();
            case "png": case "gif": case "jpg": case "jpeg":
                return image(name, ext(name).startsWith("jp") ? "jpg" : "png");
            case "lrc":
                return ("[ti:" + base + "]\n[00:00.00]" + base + "\n[00:02.00]第一句歌词\n[00:04.00]第二句歌词\n")
                        .getBytes(java.nio.charset.Charset.forName("GBK")); // the player reads lyrics as GBK
            case "apk":
                return new byte[]{0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            case "pdf":
                return ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\n"
                        + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
            case "xml":
                return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><score-partwise><work><work-title>" + base
                        + "</work-title></work></score-partwise>").getBytes(StandardCharsets.UTF_8);
            case "html":
                return ("<!DOCTYPE html><html><body><h1>" + base + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            default:
                return ("/* " + base + " */\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A quarter second of 8 kHz mono silence as WAV. */
    private static byte[] wav() {
        int samples = 2000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    /**
     * A 16×16 picture of one colour, taken from the name: the name without digits picks a hue, and
     * the last number in it turns that hue by the golden ratio and sets one of three brightnesses,
     * so that neighbouring items (home-10.png, home-11.png …) differ.
     */
    private static byte[] image(String name, String format) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("(\\d{1,9})\\D*$").matcher(name);
        int k = number.find() ? Integer.parseInt(number.group(1)) : 0;
        float hue = (name.replaceAll("\\d", "").hashCode() & 0xff) / 255f + (k * 0.618034f) % 1;
        int rgb = Color.HSBtoRGB(hue, 0.5f, new float[]{0.8f, 0.65f, 0.95f}[k % 3]);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
