package com.norrovex.tube2019.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend and the outside hosts it calls (none can be had here): an HTTP
 * server on 127.0.0.1 with in-memory state seeded from standin/catalogue.json. Point the app at it
 * with the system property tube2019.baseUrl (see {@link #installAsBaseUrl()}); the app then asks
 * for <base>host/path, so the first path segment names the host:
 * <ul>
 * <li>api.example/...: the app's API (unnamed.ApiService). Login makes a user, subscribe records
 * it, lists come from the catalogue, comments are stored and deleted, requests and reports are
 * recorded. Payment status answers unpaid unless {@link #setPaid} says otherwise.</li>
 * <li>api.themoviedb.org/3/search/multi: TMDB's search, over the catalogue's "tmdb" entries.</li>
 * <li>api.crunchyroll.com/start_session.0.json and info.0.json: the video-session API.</li>
 * <li>media/...: the media of MediaFiles; the hosts the link extractors read: LinkPages; any other
 * host: the pages under standin/pages/host/path, or media for a path ending in a media name.</li>
 * </ul>
 */
public final class StandInServer {
    public static final String BASE_URL_PROPERTY = "tube2019.baseUrl";
    private static final String APP_HOST = "api.example";
    private static final int PAGE_SIZE = 20;
    private static final int MOVIES_PAGE_SIZE = 30;
    /** The first batch of an anime's videos: the app asks for more only after a full batch of 10. */
    private static final int FIRST_VIDEOS_SIZE = 10;
    private static final int UPCOMING_PAGE_SIZE = 5;
    /**
     * The YouTube feed's pages: the home feed by ten (the app keeps its first page as a cache that
     * must hold ten), searches and related videos by five, YouTube's own default.
     */
    private static final int YOUTUBE_HOME_PAGE_SIZE = 10;
    private static final int YOUTUBE_PAGE_SIZE = 5;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> subscriptions = new HashMap<>();
    private final Map<Integer, Boolean> paid = new HashMap<>();
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<String> history = new ArrayList<>();
    private final List<String> pageHits = new ArrayList<>();
    private final Map<Integer, String> fcmTokens = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, int[]> failures = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private int nextUserId;
    private int nextCommentId;

    private StandInServer(int port) throws IOException {
        catalogue = readCatalogue();
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject().deepCopy();
            u.addProperty("auth_token", UUID.randomUUID().toString());
            users.put(u.get("user_id").getAsInt(), u);
        }
        nextUserId = users.isEmpty() ? 1 : maxKey(users.keySet()) + 1;
        for (JsonElement c : catalogue.getAsJsonArray("comments")) comments.add(c.getAsJsonObject().deepCopy());
        nextCommentId = comments.size() + 1;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts a server on a free port. */
    public static StandInServer start() throws IOException {
        return new StandInServer(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: " + server.getBaseUrl());
    }

    /** For example http://127.0.0.1:45678/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's ClientFactory at this server. */
    public StandInServer installAsBaseUrl() {
        System.setProperty(BASE_URL_PROPERTY, getBaseUrl());
        return this;
    }


    public void stop() {
        server.stop(0);
        if (getBaseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) System.clearProperty(BASE_URL_PROPERTY);
    }

    /** A test's own say on whether a user has paid; everyone else is unpaid. */
    public synchronized void setPaid(int userId, boolean isPaid) {
        paid.put(userId, isPaid);
    }

    /** What the app reported: link updates, notifications, payments (each with its "kind"). */
    public synchronized List<JsonObject> getReports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<JsonObject> getRequests() {
        return new ArrayList<>(requests);
    }

    /**
     * A test's own say: the next {@code times} calls to this app API path answer an error with this
     * code; for "media/name", the next downloads (GET) of that media file do.
     */
    public synchronized void failNext(String path, int times, int errorCode) {
        failures.put(path, new int[]{times, errorCode});
    }

    /** A test's own say: a newer release is out, downloaded from this link. */
    public synchronized void release(int versionCode, String url) {
        catalogue.getAsJsonObject("update").addProperty("latestVersionCode", versionCode);
        catalogue.getAsJsonObject("update").addProperty("url", url);
    }

    /** The push token the app last sent for this user, or null. */
    public synchronized String getFcmToken(int userId) {
        return fcmTokens.get(userId);
    }

    /** A query or form value of the app's last call to this app API path ("" when it had none). */
    public synchronized String lastParam(String path, String name) {
        return lastParams.getOrDefault(path, new HashMap<>()).getOrDefault(name, "");
    }

    /** How often the app called this app API path. */
    public synchronized int callCount(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The size of the media file the server serves under this name (see MediaFiles). */
    public static int mediaSize(String name) {
        return MediaFiles.body(name).length;
    }

    /** The watch-history batches the app sent (each the "data" value: a JSON array of rows). */
    public synchronized List<String> getHistory() {
        return new ArrayList<>(history);
    }

    /** The comments the server holds now. */
    public synchronized List<JsonObject> getComments() {
        return new ArrayList<>(comments);
    }

    /** Every page and media path asked of the other hosts, as host/path (no query), in order. */
    public synchronized List<String> getPageHits() {
        return new ArrayList<>(pageHits);
    }


    private static JsonObject readCatalogue() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/catalogue.json");
        if (in == null) throw new IOException("standin/catalogue.json is missing");
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    // Dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String[] parts = path.substring(1).split("/", 2);
            String host = parts[0];
            String rest = parts.length > 1 ? parts[1] : "";
            Request request = new Request(exchange, rest);
            if (host.equals(APP_HOST)) {
                appApi(request);
            } else if (host.equals("api.themoviedb.org")) {
                tmdb(request);
            } else if (host.equals("api.crunchyroll.com")) {
                videoApi(request);
            } else if (host.equals("media")) {
                media(request, rest);
            } else {
                page(request, host, rest);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private synchronized void appApi(Request r) throws IOException {
        String[] p = r.path.split("/");
        String m = r.method;
        calls.merge(r.path, 1, Integer::sum);
        lastParams.put(r.path, r.params);
        int[] failure = failures.get(r.path);
        if (failure != null && failure[0]-- > 0) {
            ok(r, error(failure[1], "Service unavailable"));
        } else if (is(p, "config")) {
            ok(r, data(catalogue.get("config")));
        } else if (is(p, "app", "check") && m.equals("POST")) {
            JsonObject o = success();
            o.addProperty("token", "standin-" + UUID.nameUUIDFromBytes(r.param("device_id").getBytes(StandardCharsets.UTF_8)));
            ok(r, o);
        } else if (is(p, "app", "update")) {
            ok(r, catalogue.get("update"));
        } else if (is(p, "ads")) {
            ok(r, data(catalogue.get("ads")));
        } else if (is(p, "anime")) {
            int limit = r.intParam("limit", PAGE_SIZE);
            ok(r, data(slice(catalogue.getAsJsonArray("anime"), r.intParam("offset", 0), limit == 0 ? Integer.MAX_VALUE : limit)));
        } else if (is(p, "anime", "*", "seasons")) {
            if (animeTitle(num(p[1])).isEmpty()) {
                ok(r, error(2, "Invalid Anime"));
                return;
            }
            JsonObject o = data(withEpisodes(seasonsOf(num(p[1]), 0)));
            JsonArray videos = new JsonArray();
            for (JsonObject e : episodes()) if (e.get("anime_id").getAsInt() == num(p[1])) videos.add(withWatched(e, r));
            o.add("videos", slice(videos, 0, FIRST_VIDEOS_SIZE));
            o.add("recent", watched(r.currentUser(users), num(p[1])));
            ok(r, o);
        } else if (is(p, "anime", "*", "episodes") && m.equals("GET")) {
            int last = r.intParam("last_video_id", 0);
            JsonArray list = new JsonArray();
            for (JsonObject e : episodes()) {
                if (e.get("anime_id").getAsInt() == num(p[1]) && e.get("video_id").getAsInt() > last) list.add(withWatched(e, r));
            }
            JsonObject o = data(slice(list, 0, r.intParam("page_size", PAGE_SIZE)));
            o.addProperty("total_watch_time", 0);
            ok(r, o);
        } else if (is(p, "seasons", "*", "episodes") && m.equals("POST")) {
            addAllEpisodes(r, num(p[1]));
        } else if (is(p, "seasons", "*", "episode") && m.equals("POST")) {
            addEpisode(r, num(p[1]));
        } else if (is(p, "anime", "*", "subscribe") && m.equals("POST")) {
            JsonObject user = user(r);
            if (user == null) return;
            Set<Integer> set = subscriptions.computeIfAbsent(user.get("user_id").getAsInt(), k -> new HashSet<>());
            if (r.intParam("subscribe", 1) == 1) set.add(num(p[1])); else set.remove(num(p[1]));
            // The episodes of every anime the user now follows: the app rebuilds its subscriptions from them.
            JsonArray list = new JsonArray();
            for (JsonObject e : episodes()) if (set.contains(e.get("anime_id").getAsInt())) list.add(withWatched(e, r));
            ok(r, data(list));
        } else if (is(p, "movies")) {
            JsonObject o = data(slice(withEpisodes(seasonsOf(0, 2)), r.intParam("offset", 0), MOVIES_PAGE_SIZE));
            o.add("videos", new JsonArray());
            o.add("recent", new JsonArray());
            ok(r, o);
        } else if (is(p, "genres")) {
            ok(r, data(catalogue.get("genres")));
        } else if (is(p, "seasons", "*", "episodes")) {
            if (season(num(p[1])) == null) {
                ok(r, error(2, "Invalid season"));
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonObject e : episodes()) if (e.get("season_id").getAsInt() == num(p[1])) list.add(withWatched(e, r));
            JsonObject o = data(list);
            o.addProperty("total_watch_time", 0);
            ok(r, o);
        } else if (is(p, "episodes", "latest")) {
            JsonArray list = new JsonArray();
            for (JsonObject e : newestFirst(episodes())) {
                if (r.intParam("dub", 0) == 1 && e.get("video_dub").getAsInt() != 1) continue;
                list.add(wallItem(e, r));
            }
            ok(r, data(slice(list, r.intParam("offset", 0), r.intParam("limit", PAGE_SIZE))));
        } else if (is(p, "episodes", "*")) {
            episode(r, num(p[1]));
        } else if (is(p, "upcoming")) {
            ok(r, data(slice(catalogue.getAsJsonArray("upcoming"), r.intParam("page", 0) * UPCOMING_PAGE_SIZE, UPCOMING_PAGE_SIZE)));
        } else if (is(p, "leaderboard")) {
            List<JsonObject> ranked = new ArrayList<>(users.values());
            ranked.sort((a, b) -> Long.compare(watchSecs(b), watchSecs(a)));
            JsonArray list = new JsonArray();
            for (JsonObject u : ranked) list.add(publicUser(u));
            ok(r, data(list));
        } else if (is(p, "login") && m.equals("POST")) {
            login(r);
        } else if (p.length == 2 && p[0].equals("user")) {
            userCall(r, p[1]);
        } else if (is(p, "users", "*")) {
            profile(r, num(p[1]));
        } else if (p.length == 2 && p[0].equals("img")) {
            image(r, p[1]);
        } else if (is(p, "uploads", "*")) {
            byte[] bytes = uploads.get(p[1]);
            if (bytes == null) notFound(r); else send(r.exchange, 200, "image/jpeg", bytes);
        } else if (is(p, "history") && m.equals("POST")) {
            history.add(r.param("data"));
            ok(r, message("History saved"));
        } else if (is(p, "payment")) {
            payment(r);
        } else if (p.length >= 2 && p[0].equals("videos")) {
            videoCall(r, p);
        } else if (is(p, "comments", "*") && m.equals("DELETE")) {
            deleteComment(r, num(p[1]));
        } else if (is(p, "requests")) {
            animeRequest(r);
        } else if (p.length >= 2 && p[0].equals("youtube")) {
            youtube(r, p);
        } else {
            notFound(r);
        }
    }

    // The app's API, in parts

    private void addEpisode(Request r, int seasonId) throws IOException {
        JsonObject season = season(seasonId);
        if (season == null) {
            ok(r, error(2, "Invalid season"));
            return;
        }
        int animeId = season.get("anime_id").getAsInt();
        JsonObject e = new JsonObject();
        int id = 1;
        for (JsonObject o : episodes()) id = Math.max(id, o.get("video_id").getAsInt() + 1);
        int number = r.intParam("number", 1);
        String now = now();
        e.addProperty("video_id", id);
        e.addProperty("anime_id", animeId);
        e.addProperty("season_id", season.get("season_id").getAsInt());
        e.addProperty("season_number", season.get("season_number").getAsInt());
        e.addProperty("season_type", season.get("season_type").getAsInt());
        e.addProperty("episode_number", number);
        e.addProperty("video_title", "Episode " + number);
        e.addProperty("video_dub", 0);
        e.addProperty("video_timestamp", now);
        e.addProperty("video_release_date", r.intParam("is_today", 0) == 1 ? now.substring(0, 10) : "");
        e.addProperty("anime_title", animeTitle(animeId));
        catalogue.getAsJsonArray("episodes").add(e);
        if (r.intParam("notify", 0) == 1) report("notify", r, "video_id", String.valueOf(id));
        ok(r, message("Episode added"));
    }

    /** Publishes the season's episodes that the catalogue holds back ("unreleased"). */
    private void addAllEpisodes(Request r, int seasonId) throws IOException {
        if (season(seasonId) == null) {
            ok(r, error(2, "Invalid season"));
            return;
        }
        JsonArray held = catalogue.getAsJsonArray("unreleased");
        int added = 0;
        for (int i = held.size() - 1; i >= 0; i--) {
            JsonObject e = held.get(i).getAsJsonObject();
            if (e.get("season_id").getAsInt() != seasonId) continue;
            e.addProperty("video_timestamp", now());
            catalogue.getAsJsonArray("episodes").add(e);
            held.remove(i);
            added++;
        }
        ok(r, added > 0 ? message(added + " episodes added") : error(3, "Episodes are up to date"));
    }

    private JsonObject season(int seasonId) {
        for (JsonElement s : catalogue.getAsJsonArray("seasons")) {
            if (s.getAsJsonObject().get("season_id").getAsInt() == seasonId) return s.getAsJsonObject();
        }
        return null;
    }

    /** Seasons carry their episodes: the app stores those of movies. */
    private JsonArray withEpisodes(JsonArray seasons) {
        JsonArray list = new JsonArray();
        for (JsonElement s : seasons) {
            JsonObject o = s.getAsJsonObject().deepCopy();
            JsonArray own = new JsonArray();
            for (JsonObject e : episodes()) if (e.get("season_id").getAsInt() == o.get("season_id").getAsInt()) own.add(e);
            o.add("episodes", own);
            list.add(o);
        }
        return list;
    }

    /**
     * The episodes the user watched (of one anime; 0: of all), newest first, each with when it was
     * last watched, from the user's "history".
     */
    private JsonArray watched(JsonObject user, int animeId) {
        JsonArray list = new JsonArray();
        JsonArray history = user != null && user.has("history") ? user.getAsJsonArray("history") : new JsonArray();
        for (JsonElement h : history) {
            for (JsonObject e : episodes()) {
                if (e.get("video_id").getAsInt() != h.getAsJsonObject().get("video_id").getAsInt()) continue;
                if (animeId != 0 && e.get("anime_id").getAsInt() != animeId) continue;
                JsonObject item = wallItem(e, null);
                item.addProperty("watched", 1);
                item.addProperty("video_watch_history_last_updated", str(h.getAsJsonObject(), "watched_at"));
                list.add(item);
            }
        }
        return list;
    }

    private void episode(Request r, int videoId) throws IOException {
        JsonObject found = null;
        for (JsonObject e : episodes()) if (e.get("video_id").getAsInt() == videoId) found = e;
        if (found == null) {
            ok(r, error(404, "Episode not found"));
            return;
        }
        JsonObject o = data(withWatched(found, r));
        o.add("comments", commentsOf(videoId));
        JsonArray next = new JsonArray();
        for (JsonObject e : episodes()) {
            if (e.get("season_id").getAsInt() == found.get("season_id").getAsInt()
                    && e.get("episode_number").getAsInt() > found.get("episode_number").getAsInt()) next.add(e);
        }
        o.add("nextVideos", next);
        ok(r, o);
    }

    private void login(Request r) throws IOException {
        String email = r.param("email");
        String socialId = r.param("social_id");
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(str(u, "email"))) user = u;
            else if (!socialId.isEmpty() && socialId.equals(str(u, "social_id"))) user = u;
        }
        if (user == null) {
            String name = r.param("name");
            if (nameTaken(name, null)) {
                ok(r, error(10, "User name already taken"));
                return;
            }
            if (name.isEmpty()) name = email.contains("@") ? email.substring(0, email.indexOf('@')) : "user" + nextUserId;
            user = new JsonObject();
            user.addProperty("user_id", nextUserId++);
            user.addProperty("name", name);
            user.addProperty("email", email);
            user.addProperty("image", r.param("photo"));
            user.addProperty("cover_image", "");
            user.addProperty("user_type", 1);
            user.addProperty("social_id", socialId);
            user.addProperty("login_type", r.param("login_type"));
            user.addProperty("user_timestamp", now());
            user.addProperty("total_secs", "0");
            user.addProperty("total_videos", "0");
            users.put(user.get("user_id").getAsInt(), user);
        }
        user.addProperty("auth_token", UUID.randomUUID().toString());
        ok(r, data(ownUser(user)));
    }

    private void userCall(Request r, String what) throws IOException {
        JsonObject user = user(r);
        if (user == null) return;
        int userId = user.get("user_id").getAsInt();
        switch (what) {
            case "name":
                String name = r.param("name").trim();
                if (name.isEmpty()) {
                    ok(r, error(2, "Name is empty"));
                } else if (nameTaken(name, user)) {
                    ok(r, error(10, "User name already taken"));
                } else {
                    user.addProperty("name", name);
                    ok(r, message("Name changed"));
                }
                break;
            case "image":
            case "cover":
                String file = userId + "-" + what + ".jpg";
                uploads.put(file, r.part("image"));
                user.addProperty(what.equals("image") ? "image" : "cover_image", r.base + APP_HOST + "/uploads/" + file);
                ok(r, data(ownUser(user)));
                break;
            case "fcm-token":
                fcmTokens.put(userId, r.param("fcm_token"));
                ok(r, message("Token saved"));
                break;
            case "subscriptions":
                JsonArray list = new JsonArray();
                for (int animeId : subscriptions.getOrDefault(userId, new HashSet<Integer>())) {
                    JsonObject s = new JsonObject();
                    s.addProperty("anime_id", animeId);
                    s.addProperty("user_id", userId);
                    list.add(s);
                }
                ok(r, data(list));
                break;
            case "watch-time":
                JsonObject o = data(watched(user, 0));
                o.addProperty("total_watch_time", Long.parseLong(str(user, "total_secs").isEmpty() ? "0" : str(user, "total_secs")));
                ok(r, o);
                break;
            case "episode-walls":
                JsonArray walls = new JsonArray();
                Set<Integer> subscribed = subscriptions.getOrDefault(userId, new HashSet<Integer>());
                for (JsonObject e : newestFirst(episodes())) {
                    if (subscribed.contains(e.get("anime_id").getAsInt())) walls.add(wallItem(e, r));
                }
                ok(r, data(slice(walls, r.intParam("page", 0), PAGE_SIZE)));
                break;
            default:
                notFound(r);
        }
    }

    /** Whether another user than {@code self} goes by this name (case aside). */
    private boolean nameTaken(String name, JsonObject self) {
        for (JsonObject u : users.values()) {
            if (u != self && !name.trim().isEmpty() && name.trim().equalsIgnoreCase(str(u, "name"))) return true;
        }
        return false;
    }

    private void profile(Request r, int profileId) throws IOException {
        if (user(r) == null) return;
        JsonObject profile = users.get(profileId);
        if (profile == null) {
            ok(r, error(404, "User not found"));
            return;
        }
        JsonObject o = data(publicUser(profile));
        JsonArray subscribed = new JsonArray();
        for (int animeId : subscriptions.getOrDefault(profileId, new HashSet<Integer>())) {
            JsonObject a = new JsonObject();
            a.addProperty("anime_id", animeId);
            subscribed.add(a);
        }
        o.add("subscribed_anime", subscribed);
        o.addProperty("total_watch_time", Long.parseLong(str(profile, "total_secs").isEmpty() ? "0" : str(profile, "total_secs")));
        ok(r, o);
    }

    private void payment(Request r) throws IOException {
        JsonObject user = user(r);
        if (user == null) return;
        int userId = user.get("user_id").getAsInt();
        if (r.method.equals("POST")) {
            report("payment", r, "purchase_time", r.param("purchase_time"), "purchase_token", r.param("purchase_token"));
            ok(r, message("Payment recorded"));
            return;
        }
        boolean isPaid = paid.getOrDefault(userId, false);
        JsonObject pay = new JsonObject();
        pay.addProperty("user_id", userId);
        pay.addProperty("purchase_active", isPaid ? 1 : 0);
        if (isPaid) pay.addProperty("payment_expire_date", "2099-12-31");
        ok(r, data(pay));
    }

    private void videoCall(Request r, String[] p) throws IOException {
        int videoId = num(p[1]);
        String what = p.length > 2 ? p[2] : "";
        switch (what) {
            case "links":
                JsonObject links = catalogue.getAsJsonObject("links").getAsJsonObject(String.valueOf(videoId));
                ok(r, data(links != null ? links : new JsonObject()));
                break;
            case "link":
            case "rapid-link":
            case "link-status":
            case "wrapper-links":
            case "notify":
                report(what, r, "video_id", String.valueOf(videoId));
                ok(r, message("Recorded"));
                break;
            default:
                notFound(r);
        }
    }

    private void deleteComment(Request r, int commentId) throws IOException {
        JsonObject user = user(r);
        if (user == null) return;
        for (int i = 0; i < comments.size(); i++) {
            JsonObject c = comments.get(i);
            if (c.get("comment_id").getAsInt() != commentId) continue;
            if (c.get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
                ok(r, error(3, "You can only delete your own comments"));
            } else {
                comments.remove(i);
                ok(r, message("Comment deleted"));
            }
            return;
        }
        ok(r, error(404, "Comment not found"));
    }

    private void animeRequest(Request r) throws IOException {
        if (r.method.equals("GET")) {
            ok(r, data(slice(gson.toJsonTree(requests).getAsJsonArray(), r.intParam("offset", 0), PAGE_SIZE)));
            return;
        }
        int tmdbId = r.intParam("tmdb_id", 0);
        for (JsonObject q : requests) {
            if (q.get("tmdb_id").getAsInt() == tmdbId) {
                ok(r, error(4, "This anime has already been requested"));
                return;
            }
        }
        JsonObject q = new JsonObject();
        q.addProperty("anime_request_id", requests.size() + 1);
        q.addProperty("tmdb_id", tmdbId);
        q.addProperty("type", r.param("media_type"));
        q.addProperty("anime_request_timestamp", now());
        for (JsonElement t : catalogue.getAsJsonArray("tmdb")) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("id").getAsInt() != tmdbId) continue;
            q.addProperty("title", !str(o, "title").isEmpty() ? str(o, "title") : str(o, "name"));
            q.addProperty("image", str(o, "poster_path"));
            q.addProperty("release_date", !str(o, "release_date").isEmpty() ? str(o, "release_date") : str(o, "first_air_date"));
        }
        requests.add(q);
        ok(r, message("Request recorded"));
    }

    private void youtube(Request r, String[] p) throws IOException {
        JsonArray all = catalogue.getAsJsonArray("youtube");
        if (is(p, "youtube", "home") || is(p, "youtube", "category") || is(p, "youtube", "videos", "*", "related")) {
            String category = r.param("category");
            String exclude = p.length > 2 ? p[2] : "";
            JsonArray list = new JsonArray();
            for (JsonElement e : all) {
                JsonObject item = e.getAsJsonObject();
                JsonObject snippet = item.getAsJsonObject("snippet");
                if (!category.isEmpty() && !category.equalsIgnoreCase(str(snippet, "categoryId"))
                        && !str(snippet, "title").toLowerCase(Locale.ROOT).contains(category.toLowerCase(Locale.ROOT))) continue;
                if (p.length > 3 && exclude.equals(item.getAsJsonObject("id").get("videoId").getAsString())) continue;
                list.add(item);
            }
            int start = r.param("page_token").isEmpty() ? 0 : num(r.param("page_token"));
            int size = is(p, "youtube", "home") ? YOUTUBE_HOME_PAGE_SIZE : YOUTUBE_PAGE_SIZE;
            JsonObject page = new JsonObject();
            page.add("items", slice(list, start, size));
            if (start + size < list.size()) page.addProperty("nextPageToken", String.valueOf(start + size));
            ok(r, page);
            return;
        }
        JsonObject item = null;
        if (p.length >= 3 && p[1].equals("videos")) {
            for (JsonElement e : all) {
                if (e.getAsJsonObject().getAsJsonObject("id").get("videoId").getAsString().equals(p[2])) item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            notFound(r);
        } else if (p.length == 4 && p[3].equals("like") && r.method.equals("POST")) {
            JsonObject user = user(r);
            if (user == null) return;
            if (likes.computeIfAbsent(user.get("user_id").getAsInt(), k -> new HashSet<>()).add(p[2])) {
                item.addProperty("likes", item.get("likes").getAsLong() + 1);
            }
            ok(r, message("Liked"));
        } else if (p.length == 3) {
            JsonObject video = new JsonObject();
            JsonObject snippet = item.getAsJsonObject("snippet");
            video.addProperty("video_id", p[2]);
            video.addProperty("title", str(snippet, "title"));
            JsonObject medium = snippet.getAsJsonObject("thumbnails").getAsJsonObject("medium");
            video.addProperty("image", medium != null ? absolute(r, str(medium, "url")) : "");
            video.addProperty("views", item.get("views").getAsLong());
            video.addProperty("likes", item.get("likes").getAsLong());
            JsonObject user = r.currentUser(users);
            video.addProperty("is_liked", user != null
                    && likes.getOrDefault(user.get("user_id").getAsInt(), new HashSet<String>()).contains(p[2]));
            video.addProperty("published_at", str(snippet, "publishedAt"));
            video.addProperty("description", str(snippet, "description"));
            JsonObject o = success();
            o.add("video", video);
            ok(r, o);
        } else {
            notFound(r);
        }
    }

    // TMDB and the video-session API

    private synchronized void tmdb(Request r) throws IOException {
        // Real TMDB requires an API key and answers 401 without a valid one; this stub checks no
        // key and answers any caller.
        if (!r.path.equals("3/search/multi")) {
            notFound(r);
            return;
        }
        String query = r.param("query").toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("tmdb")) {
            JsonObject o = e.getAsJsonObject();
            String title = (str(o, "title") + " " + str(o, "name") + " " + str(o, "original_title")).toLowerCase(Locale.ROOT);
            if (title.contains(query)) results.add(o);
        }
        JsonObject o = new JsonObject();
        // Real TMDB returns multi-search results in pages of 20 and uses page to pick one. Here
        // every match comes back on one page, total_pages is always 1, and page is only echoed
        // back, raised to at least 1.
        o.addProperty("page", Math.max(1, r.intParam("page", 1)));
        o.add("results", results);
        o.addProperty("total_pages", 1);
        o.addProperty("total_results", results.size());
        ok(r, o);
    }

    private synchronized void videoApi(Request r) throws IOException {
        JsonObject o = new JsonObject();
        if (r.path.equals("start_session.0.json")) {
            JsonObject session = new JsonObject();
            session.addProperty("session_id", UUID.randomUUID().toString());
            session.addProperty("country_code", "US");
            o.addProperty("error", false);
            o.addProperty("code", "ok");
            o.add("data", session);
        } else if (r.path.equals("info.0.json")) {
            JsonObject media = catalogue.getAsJsonObject("media").getAsJsonObject(r.param("media_id"));
            if (media == null || r.param("session_id").isEmpty()) {
                o.addProperty("error", true);
                o.addProperty("code", media == null ? "bad_request" : "bad_session");
            } else {
                media = media.deepCopy();
                for (JsonElement s : media.getAsJsonObject("stream_data").getAsJsonArray("streams")) {
                    JsonObject stream = s.getAsJsonObject();
                    stream.addProperty("url", absolute(r, str(stream, "url")));
                }
                o.addProperty("error", false);
                o.addProperty("code", "ok");
                o.add("data", media);
            }
        } else {
            notFound(r);
            return;
        }
        ok(r, o);
    }

    // Media and pages

    private void media(Request r, String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/media/" + name);
        if (in != null) {
            send(r.exchange, 200, contentType(name), readAll(in));
            return;
        }
        synchronized (this) {
            int[] failure = r.method.equals("GET") ? failures.get("media/" + name) : null;
            if (failure != null && failure[0]-- > 0) {
                send(r.exchange, failure[1], "text/plain", "Service unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        // Playlists, segments and files are made on request (see MediaFiles).
        byte[] body = MediaFiles.body(name);
        if (!MediaFiles.isThrottled(name)) {
            send(r.exchange, 200, MediaFiles.contentType(name), body);
            return;
        }
        // A file goes out at the media host's pace, and from where a resumed download asks.
        String range = r.exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) from = Math.max(0, num(range.substring(6, range.length() - 1)));
        if (from >= body.length) {
            r.exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(r.exchange, 416, MediaFiles.contentType(name), new byte[0]);
            return;
        }
        r.exchange.getResponseHeaders().set("Content-Type", MediaFiles.contentType(name));
        r.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) r.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        boolean head = "HEAD".equals(r.method);
        r.exchange.sendResponseHeaders(from > 0 ? 206 : 200, head ? -1 : body.length - from);
        if (head) return;
        OutputStream out = r.exchange.getResponseBody();
        try {
            int chunk = MediaFiles.SEND_RATE / 8;
            for (int i = from; i < body.length; i += chunk) {
                out.write(body, i, Math.min(chunk, body.length - i));
                out.flush();
                Thread.sleep(125);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            out.close();
        }
    }

    /** A catalogue image: standin/img/name when present, else a plain 1x1 grey PNG. */
    private void image(Request r, String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/img/" + name);
        send(r.exchange, 200, in != null ? contentType(name) : "image/png", in != null ? readAll(in) : GREY_PIXEL_PNG);
    }

    private static final byte[] GREY_PIXEL_PNG = greyPixelPng();

    private static byte[] greyPixelPng() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void page(Request r, String host, String rest) throws IOException {
        synchronized (this) {
            pageHits.add(host + "/" + rest);
        }
        LinkPages.Answer answer = LinkPages.answer(r.method, host, rest, r.params, new String(r.body, StandardCharsets.UTF_8), r.base);
        if (answer != null) {
            send(r.exchange, answer.code, answer.type, answer.body);
            return;
        }
        String last = rest.substring(rest.lastIndexOf('/') + 1);
        if (StandInServer.class.getResource("/standin/pages/" + host + "/" + rest) == null && MediaFiles.isMediaName(last)) {
            // A media host's file (a CDN, a kwik or mp4upload server): the stand-in's media.
            media(r, last);
            return;
        }
        String path = rest.isEmpty() || rest.endsWith("/") ? rest + "index.html" : rest;
        InputStream in = StandInServer.class.getResourceAsStream("/standin/pages/" + host + "/" + path);
        if (in == null) {
            notFound(r);
            return;
        }
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{{base}}", r.base);
        send(r.exchange, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // Helpers

    private List<JsonObject> episodes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("episodes")) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> str(b, "video_timestamp").compareTo(str(a, "video_timestamp")));
        return list;
    }

    /** The seasons of one anime (animeId 0: of all), of one type (0: every type). */
    private JsonArray seasonsOf(int animeId, int type) {
        JsonArray list = new JsonArray();
        for (JsonElement s : catalogue.getAsJsonArray("seasons")) {
            JsonObject o = s.getAsJsonObject();
            if (animeId != 0 && o.get("anime_id").getAsInt() != animeId) continue;
            if (type != 0 && o.get("season_type").getAsInt() != type) continue;
            list.add(o);
        }
        return list;
    }

    private String animeTitle(int animeId) {
        for (JsonElement a : catalogue.getAsJsonArray("anime")) {
            if (a.getAsJsonObject().get("anime_id").getAsInt() == animeId) return str(a.getAsJsonObject(), "anime_title");
        }
        return "";
    }

    private String animeImage(int animeId) {
        for (JsonElement a : catalogue.getAsJsonArray("anime")) {
            if (a.getAsJsonObject().get("anime_id").getAsInt() == animeId) return str(a.getAsJsonObject(), "anime_image");
        }
        return "";
    }

    private JsonObject withWatched(JsonObject episode, Request r) {
        JsonObject e = episode.deepCopy();
        if (!e.has("watched")) e.addProperty("watched", 0);
        return e;
    }

    private JsonObject wallItem(JsonObject episode, Request r) {
        JsonObject e = withWatched(episode, r);
        e.addProperty("anime_title", animeTitle(e.get("anime_id").getAsInt()));
        e.addProperty("anime_image", animeImage(e.get("anime_id").getAsInt()));
        return e;
    }

    private JsonArray commentsOf(int videoId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) if (c.get("video_id").getAsInt() == videoId) list.add(c);
        return list;
    }

    /** The signed-in user of the request; answers an error (code 1: log in again) and returns null when there is none. */
    private JsonObject user(Request r) throws IOException {
        JsonObject user = r.currentUser(users);
        if (user == null) ok(r, error(1, "Invalid session please logout and login again!"));
        return user;
    }

    private static JsonObject ownUser(JsonObject user) {
        JsonObject o = publicUser(user);
        o.addProperty("auth_token", str(user, "auth_token"));
        o.addProperty("email", str(user, "email"));
        if (user.has("can_add_videos")) o.add("can_add_videos", user.get("can_add_videos"));
        return o;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"user_id", "user_type", "name", "image", "cover_image", "total_secs", "total_videos", "user_timestamp"}) {
            if (user.has(key)) o.add(key, user.get(key));
        }
        for (String key : new String[]{"total_posts", "total_followers", "total_following"}) {
            o.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
        }
        return o;
    }

    private void report(String kind, Request r, String... extra) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        for (int i = 0; i + 1 < extra.length; i += 2) o.addProperty(extra[i], extra[i + 1]);
        for (Map.Entry<String, String> e : r.params.entrySet()) o.addProperty(e.getKey(), e.getValue());
        reports.add(o);
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error_code", 0);
        return o;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = success();
        o.add("data", data);
        return o;
    }

    private static JsonObject message(String msg) {
        JsonObject o = success();
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error_code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray slice(JsonArray list, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && out.size() < Math.max(0, limit); i++) out.add(list.get(i));
        return out;
    }

    /** A catalogue path made absolute: images hang from the app's API (as App.resolveImageUrl does), media from the root. */
    private static String absolute(Request r, String url) {
        if (url.isEmpty() || url.startsWith("http")) return url;
        return url.startsWith("img/") ? r.base + APP_HOST + "/" + url : r.base + url;
    }

    private static long watchSecs(JsonObject user) {
        return user.has("total_secs") ? user.get("total_secs").getAsLong() : 0;
    }

    private static boolean is(String[] parts, String... pattern) {
        if (parts.length != pattern.length) return false;
        for (int i = 0; i < parts.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(parts[i])) return false;
        }
        return true;
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int maxKey(Set<Integer> keys) {
        int max = 0;
        for (int k : keys) max = Math.max(max, k);
        return max;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String contentType(String name) {
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".ts")) return "video/mp2t";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Answers with the catalogue's image paths made absolute, as the app loads most images as they come. */
    private void ok(Request r, JsonElement body) throws IOException {
        String json = gson.toJson(body).replace("\"img/", "\"" + r.base + APP_HOST + "/img/");
        send(r.exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void notFound(Request r) throws IOException {
        send(r.exchange, 404, "application/json; charset=utf-8", gson.toJson(error(404, "Not found")).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** One request: method, path below the host, query and form values, raw body. */
    private static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;

        Request(HttpExchange exchange, String path) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
            parseForm(exchange.getRequestURI().getRawQuery());
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                params.put(key, value);
            }
        }

        String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user named by the user-id / auth-token headers (the app's client adds them) or values. */
        JsonObject currentUser(Map<Integer, JsonObject> users) {
            String id = exchange.getRequestHeaders().getFirst("user-id");
            String token = exchange.getRequestHeaders().getFirst("auth-token");
            if (id == null || id.isEmpty()) id = param("user_id");
            if (token == null || token.isEmpty()) token = param("auth_token");
            JsonObject user = users.get(num(id));
            return user != null && !token.isEmpty() && token.equals(str(user, "auth_token")) ? user : null;
        }

        /** The content of the part of a multipart body with this name (the whole body when it is not multipart). */
        byte[] part(String name) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) return body;
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            byte[] nextBoundary = ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
            for (int start = indexOf(body, boundary, 0); start >= 0; ) {
                int headersEnd = indexOf(body, headerEnd, start);
                if (headersEnd < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
                int contentStart = headersEnd + 4;
                int end = indexOf(body, nextBoundary, contentStart);
                if (end < 0) end = body.length;
                if (headers.contains("name=\"" + name + "\"")) {
                    byte[] out = new byte[end - contentStart];
                    System.arraycopy(body, contentStart, out, 0, out.length);
                    return out;
                }
                start = end < body.length ? end + 2 : -1;
            }
            return new byte[0];
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
