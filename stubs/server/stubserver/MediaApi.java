// Part of the stand-in for the app's backend (not the real server): /api/storage/* and private-photo purchase.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.Router.Reply;

/**
 * Uploads (multipart parts stored as files served under /files/), the save that files them as the
 * avatar (type 1), public (2) or private (3) photos, a voice sign (4), voice show (6) or video show
 * (7), the caller's own media, and buying another user's private photo. State is cleared with the
 * server's.
 */
public final class MediaApi {
    /** Media types of /api/storage/uploadMedia/{mediaType} and of the save. */
    public static final int AVATAR = 1, PUBLIC_PHOTO = 2, PRIVATE_PHOTO = 3, VOICE_SIGN = 4, VOICE_SHOW = 6, VIDEO_SHOW = 7;
    /** Diamonds a private photo costs: the price /api/trade/price announces. */
    public static final long PRIVATE_PHOTO_PRICE = HomeApi.PRICE_PRIVATES;

    /** One stored photo: id, owner, type 2 public / 3 private, URL, text and time. */
    public record Photo(String id, long owner, int type, String url, String content, long createTime) { }

    /** A stored file: who uploaded it, under which part name, and its bytes. */
    public record StoredFile(long owner, String field, String name, byte[] bytes) { }

    private static final Map<String, StoredFile> FILES = new ConcurrentHashMap<>();
    private static final List<Photo> PHOTOS = new CopyOnWriteArrayList<>();
    private static final Map<Long, Set<String>> BOUGHT = new ConcurrentHashMap<>();
    private static final Map<Long, Map<Integer, JsonObject>> MEDIA = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private MediaApi() { }

    // ---- read by tests and other areas ----

    /** Photos of a user of type 2 (public) or 3 (private), oldest first. */
    public static List<Photo> photos(long owner, int type) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : PHOTOS) if (p.owner() == owner && p.type() == type) out.add(p);
        return out;
    }

    /** The saved voice sign (4), voice show (6) or video show (7) of a user, or null. */
    public static JsonObject media(long owner, int type) {
        Map<Integer, JsonObject> m = MEDIA.get(owner);
        return m == null ? null : m.get(type);
    }

    /** The file stored under a URL this server returned, or null. */
    public static StoredFile file(String url) {
        return url == null ? null : FILES.get(url.substring(url.lastIndexOf('/') + 1));
    }

    public static boolean bought(long buyer, String photoId) {
        Set<String> s = BOUGHT.get(buyer);
        return s != null && s.contains(photoId);
    }

    /** Adds a photo for a user (seeding); returns it. */
    public static Photo addPhoto(String baseUrl, long owner, int type, String name, byte[] bytes) {
        String url = store(baseUrl, owner, "multipartFiles", name, bytes);
        Photo p = new Photo("" + NEXT.getAndIncrement(), owner, type, url, "", System.currentTimeMillis());
        PHOTOS.add(p);
        return p;
    }

    /** Stores a file of a user (seeding, e.g. a voice intro) and returns the URL it is served under. */
    public static String addFile(String baseUrl, long owner, String name, byte[] bytes) {
        return store(baseUrl, owner, "filePath", name, bytes);
    }

    /** ImageEntity list {id, images, status, content, createTime} as a viewer sees it. */
    static JsonArray imageEntities(long owner, int type, long viewer) {
        JsonArray a = new JsonArray();
        for (Photo p : photos(owner, type)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id());
            o.addProperty("images", p.url());
            boolean open = type == PUBLIC_PHOTO || viewer == owner || bought(viewer, p.id());
            o.addProperty("status", open ? 1 : 0);
            o.addProperty("content", p.content());
            o.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                    .format(new java.util.Date(p.createTime())));
            a.add(o);
        }
        return a;
    }

    static void register(Router r, State s) {
        s.onReset(() -> {
            FILES.clear();
            PHOTOS.clear();
            BOUGHT.clear();
            MEDIA.clear();
            NEXT.set(1);
        });

        // Multipart: "multipartFiles" (images, repeated), "filePath" (voice/video), "videoFirstPath" (cover).
        // -> UpdateEntity {filePath, videoFirstPath, images}; the files are stored, nothing is filed yet.
        r.post("/api/storage/uploadMedia/{mediaType}", req -> {
            User u = req.requireCaller();
            int type = Integer.parseInt(req.pathParam("mediaType"));
            if (type < AVATAR || type > VIDEO_SHOW) return Reply.error(Json.ERROR, "Unknown media type");
            List<String[]> parts = parts(req);
            if (parts.isEmpty()) return Reply.error(Json.ERROR, "No file uploaded");
            JsonObject data = new JsonObject();
            JsonArray images = new JsonArray();
            for (String[] p : parts) {
                if (p[1] == null) continue;
                String url = store(base(req), u.id, p[0], p[1], p[2].getBytes(StandardCharsets.ISO_8859_1));
                if ("multipartFiles".equals(p[0])) images.add(url);
                else data.addProperty(p[0], url);
            }
            data.add("images", images);
            return Reply.ok(data);
        });

        // UpdateAndSaveRequest {userId, sex, animationId, type, filePath, videoFirstPath, content, time, images}.
        r.post("/api/storage", req -> {
            User u = req.requireCaller();
            JsonObject b = req.json();
            int type = Json.integer(b, "type", 0);
            List<String> images = new ArrayList<>();
            if (b.has("images") && b.get("images").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("images")) images.add(e.getAsString());
            }
            for (String url : images) {
                StoredFile f = file(url);
                if (f == null || f.owner() != u.id) return Reply.error(Json.ERROR, "Unknown file: " + url);
            }
            String content = Json.str(b, "content");
            switch (type) {
                case AVATAR:
                    if (images.isEmpty()) return Reply.error(Json.ERROR, "No image to save");
                    u.icon = images.get(0);
                    u.iconStatus = 0;
                    break;
                case PUBLIC_PHOTO:
                case PRIVATE_PHOTO:
                    if (images.isEmpty()) return Reply.error(Json.ERROR, "No image to save");
                    for (String url : images) {
                        PHOTOS.add(new Photo("" + NEXT.getAndIncrement(), u.id, type, url,
                                content == null ? "" : content, System.currentTimeMillis()));
                        if (type == PUBLIC_PHOTO) u.images.add(url);
                    }
                    break;
                case VOICE_SIGN:
                case VOICE_SHOW:
                case VIDEO_SHOW:
                    JsonObject old = media(u.id, type);
                    String filePath = Json.str(b, "filePath");
                    if ((filePath == null || filePath.isEmpty()) && old != null) filePath = Json.str(old, "filePath");
                    if (filePath == null || file(filePath) == null) return Reply.error(Json.ERROR, "No file to save");
                    JsonObject m = new JsonObject();
                    m.addProperty("filePath", filePath);
                    m.addProperty("filePathHalf", filePath);
                    String first = Json.str(b, "videoFirstPath");
                    if ((first == null || first.isEmpty()) && old != null) first = Json.str(old, "videoFirstPath");
                    m.addProperty("videoFirstPath", first);
                    m.addProperty("videoFirstPathHalf", first);
                    m.addProperty("content", content != null ? content : old == null ? "" : Json.str(old, "content"));
                    m.addProperty("time", b.has("time") && !b.get("time").isJsonNull() && Json.lng(b, "time", 0) > 0
                            ? Json.lng(b, "time", 0) : old == null ? 0 : Json.lng(old, "time", 0));
                    JsonArray imgs = new JsonArray();
                    if (b.has("images") && !b.get("images").isJsonNull()) images.forEach(imgs::add);
                    else if (old != null) imgs = old.getAsJsonArray("images");
                    m.add("images", imgs);
                    m.add("imagesHalf", imgs);
                    MEDIA.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>()).put(type, m);
                    if (type == VOICE_SIGN) {
                        u.voiceUrl = filePath;
                        u.voiceTime = (int) Json.lng(m, "time", 0);
                    }
                    if (type == VIDEO_SHOW) u.videoUrl = filePath;
                    break;
                default:
                    return Reply.error(Json.ERROR, "Unknown media type");
            }
            return Reply.okNoData();
        });

        // 2 or 3 -> List<ImageEntity> of the caller; 4, 6 or 7 -> VoiceVideoEntity (null when none saved).
        r.get("/api/storage/media/{mediaType}", req -> {
            User u = req.requireCaller();
            int type = Integer.parseInt(req.pathParam("mediaType"));
            if (type == PUBLIC_PHOTO || type == PRIVATE_PHOTO) return Reply.ok(imageEntities(u.id, type, u.id));
            return Reply.ok(media(u.id, type));
        });

        // {photoId, toUserId, source}: the caller pays the price from the balance and sees the photo from now on.
        // Source 1 is a private picture toUserId sent the caller in chat; its photoId is the picture's URL.
        r.post("/api/trade/photo/buy", req -> {
            User u = req.requireCaller();
            JsonObject b = req.json();
            String photoId = Json.str(b, "photoId");
            Photo photo = null;
            for (Photo p : PHOTOS) if (p.id().equals(photoId) && p.type() == PRIVATE_PHOTO) photo = p;
            long sender = Json.lng(b, "toUserId", -1);
            if (Json.integer(b, "source", 0) == 1 && ChatApi.privatePicture(s, sender, u.id, photoId)) {
                photo = new Photo(photoId, sender, PRIVATE_PHOTO, photoId, "", 0);
            }
            if (photo == null) return Reply.error(Json.ERROR, "No such photo");
            if (photo.owner() == u.id || bought(u.id, photoId)) return Reply.okNoData();
            synchronized (s) {
                if (u.balance < PRIVATE_PHOTO_PRICE) return Reply.error(500103, "Your balance is not enough");
                u.balance -= PRIVATE_PHOTO_PRICE;
            }
            BOUGHT.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet()).add(photoId);
            return Reply.okNoData();
        });

        // The stored bytes; a size marker the app adds ("x.jpg.400.jpg") names the same file.
        r.get("/files/{name}", req -> {
            String name = req.pathParam("name");
            StoredFile f = FILES.get(name);
            if (f == null) f = FILES.get(name.replaceFirst("\\.\\d+\\.[A-Za-z0-9]+$", ""));
            if (f == null) return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return new Reply(200, "application/octet-stream", f.bytes());
        });
    }

    private static String base(Router.Request req) {
        return "http://" + req.header("Host") + "/";
    }

    private static String store(String baseUrl, long owner, String field, String name, byte[] bytes) {
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = owner + "-" + NEXT.getAndIncrement() + "-" + safe;
        FILES.put(key, new StoredFile(owner, field, name, bytes));
        return baseUrl + "files/" + key;
    }

    /** The parts of a multipart body: {name, filename or null, content}. */
    private static List<String[]> parts(Router.Request req) {
        List<String[]> out = new ArrayList<>();
        String ct = req.header("Content-Type");
        if (ct == null || !ct.contains("boundary=")) return out;
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
        String[] chunks = req.body.split(java.util.regex.Pattern.quote(boundary));
        for (String chunk : chunks) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            out.add(new String[]{name, attr(headers, "filename"), content});
        }
        return out;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
