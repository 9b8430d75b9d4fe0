package com.norrovex.tube2019.standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Part of the stand-in server: the streaming hosts that LinkHelper's extractors read over plain
 * HTTP, each answering in the shape its parser reads (a page, a JSON answer, a packed player
 * script, an encoded list) and naming the stand-in's media (media/..., or a path on the host that
 * ends in a media name, which the server serves as media too). Any id is answered, so an
 * episode's links in the catalogue decide what is asked for. Hosts that are only read through a
 * WebView's JavaScript are not here (the README names them).
 */
final class LinkPages {
    /** What a page answers: status, content type and body. */
    static final class Answer {
        final int code;
        final String type;
        final byte[] body;

        Answer(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    private LinkPages() {
    }

    /**
     * The answer of host to method path (below the host, without the query), or null when the
     * host or path is not one of these. base is the server's root URL, media its media/ folder.
     */
    static Answer answer(String method, String host, String path, Map<String, String> params, String body, String base) {
        String media = base + "media/";
        String last = path.substring(path.lastIndexOf('/') + 1);
        switch (host) {
            case "animekh.com":
                // POST api/videos {"episodeID": id}: the file list, masked as the site masks it.
                if (!path.equals("api/videos")) return null;
                String episodeId = body.replaceAll("[^0-9]", "");
                return json("{\"data\":{\"v\":" + animekhBytes("{\"src\":\"" + media + "kh-" + episodeId + "-480.mp4\",\"label\":\"480p\",\"type\":\"video/mp4\"},"
                        + "{\"src\":\"" + media + "kh-" + episodeId + "-720.mp4\",\"label\":\"720p\",\"type\":\"video/mp4\"}") + "}}");
            case "multi.hydrax.net":
                // <key>?type=slug&value=slug: the slug's file.
                return json("{\"link\":\"" + media + "hydrax-" + params.getOrDefault("value", "x") + ".mp4\"}");
            case "kwik.cx":
                // e/<id>: a packed player script; the file's name is the 48-character token.
                if (!path.startsWith("e/")) return null;
                return html("<html><head><title>480p</title></head><body><script>eval(function(p,a,c,k,e,d){return p}"
                        + "('0://1.2.3/4/5/6/7.8',9,9,'https|s3|kwik|cx|uwu|" + token(last, 48) + "|480p|uwu|m3u8'.split('|'),0,{}))</script></body></html>");
            case "www.chia-anime.tv":
                if (path.startsWith("player/")) {
                    // The mirror's player: a script whose last expression is the file's link.
                    return html("<html><body><script>var _$ = 0; var o = \"" + media + "chia-" + params.getOrDefault("id", "x")
                            + ".mp4\"; var e = 0; function re(a, b) { return a; } var vsd = { d: function (x) { return x; } };</script>"
                            + "<script>var ves = re(0); var ses = 1;</script></body></html>");
                }
                return html("<html><body><script>$.getScript('http://canimecdn.com/mirrorapi.php?id=" + last + "');</script></body></html>");
            case "canimecdn.com":
                // mirrorapi.php: one line of script giving the mirror list's markup.
                return html("<script>var list = '<a data-video=\"http://www.chia-anime.tv/player/gmb2.php?id="
                        + params.getOrDefault("id", "x") + "\">Mirror 1</a>'; list;\n</script>\n");
            case "www.thewatchcartoononline.tv":
                if (path.equals("inc/embed/getvidlink.php")) {
                    String v = params.getOrDefault("v", "x");
                    return json("{\"server\":\"" + base + "media\",\"enc\":\"wc-" + v + ".mp4\",\"hd\":\"wc-" + v + "-hd.mp4\"}");
                }
                if (path.startsWith("inc/embed/")) {
                    return html("<html><body><script>$.getJSON(\"/inc/embed/getvidlink.php?v=" + last.replace(".php", "")
                            + "\", function(response){ play(response); });</script></body></html>");
                }
                return html("<html><body><script>var parts = [" + watchCartoonParts("<iframe src=\"/inc/embed/" + last
                        + ".php\" width=\"100%\" height=\"100%\"></iframe>", 7) + "]; parts.forEach(function(value) { document.write("
                        + "String.fromCharCode(parseInt(atob(value).replace(/\\D/g,'')) - 7); } ); </script></body></html>");
            case "www.rapidvideo.com":
                // e/<id>: the player with a source per quality.
                return html("<html><body><video id=\"videojs\" controls><source src=\"" + media + "rapid-" + last + "-480.mp4\" label=\"480p\">"
                        + "<source src=\"" + media + "rapid-" + last + "-720.mp4\" label=\"720p\"></video></body></html>");
            case "www1.9anime.nl":
                if (path.equals("ajax/episode/info")) {
                    // The server's embed for a wrapper id: rapid ids on rapidvideo, the others on mp4upload.
                    String id = params.getOrDefault("id", "x");
                    String target = id.contains("mp4") ? "https://www.mp4upload.com/embed-" + id + ".html" : "https://www.rapidvideo.com/e/" + id;
                    return json("{\"target\":\"" + target + "\"}");
                }
                if (path.startsWith("ajax/film/servers/")) {
                    // The film's servers (33 rapid, 35 mp4upload, 36 f5); no streamango (34), which needs a WebView.
                    String html = "<div data-name=\\\"33\\\"><a data-base=\\\"1\\\" data-id=\\\"" + last + "-rapid\\\">1</a></div>"
                            + "<div data-name=\\\"35\\\"><a data-base=\\\"1\\\" data-id=\\\"" + last + "-mp4\\\">1</a></div>"
                            + "<div data-name=\\\"36\\\"><a data-base=\\\"1\\\" data-id=\\\"" + last + "-f5\\\">1</a></div>";
                    return json("{\"html\":\"" + html + "\"}");
                }
                return null;
            case "gogoanime.io":
                // An episode page with its servers: vidstreaming, rapidvideo, xstreamcdn.
                return html("<html><body><div class=\"anime_muti_link\"><ul>"
                        + "<li><a data-video=\"//vidstreaming.io/streaming.php?id=gvs-" + last + "&title=Episode\">Vidstreaming</a></li>"
                        + "<li><a data-video=\"https://www.rapidvideo.com/e/gorapid-" + last + "\">RapidVideo</a></li>"
                        + "<li><a data-video=\"https://xstreamcdn.com/v/xs-" + last + "\">Xstreamcdn</a></li>"
                        + "</ul></div></body></html>");
            case "xstreamcdn.com":
            case "www.fembed.com":
                // POST api/source/<id>: the files per quality.
                if (!path.startsWith("api/source/") || !method.equals("POST")) return null;
                return json("{\"success\":true,\"error_code\":0,\"data\":[{\"file\":\"" + media + "source-" + last + "-480.mp4\",\"label\":\"480p\",\"type\":\"mp4\"},"
                        + "{\"file\":\"" + media + "source-" + last + "-720.mp4\",\"label\":\"720p\",\"type\":\"mp4\"}]}");
            case "otakustream.tv":
                if (path.startsWith("wrapper/")) {
                    // A wrapper page framing the mirror's embed.
                    String kind = path.split("/")[1];
                    String src = kind.equals("rapid") ? "https://www.rapidvideo.com/e/otw-" + last
                            : kind.equals("fembed") ? "https://www.fembed.com/v/fe-" + last : "https://vidlox.me/embed-vl-" + last + ".html";
                    return html("<html><body><iframe src=\"" + src + "\"></iframe></body></html>");
                }
                return html("<html><body><script>var ddData = [{\"text\":\"Rapidvideo\",\"description\":\"/wrapper/rapid/" + last + "\"},"
                        + "{\"text\":\"OSPlayer\",\"description\":\"/wrapper/fembed/" + last + "\"},"
                        + "{\"text\":\"Vidlox\",\"description\":\"/wrapper/vidlox/" + last + "\"}];</script></body></html>");
            case "vidlox.me":
                return html("<html><body><script>var player = new Clappr.Player({sources: [\"" + media + "vidlox-" + last.replace(".html", "")
                        + ".mp4\"], parentId: \"#player\"});</script></body></html>");
            case "www.animemobile.com":
                if (path.equals("service/v2/mobile2.php")) {
                    String id = params.getOrDefault("episode_id", "x");
                    return json("[{\"sub\":\"1\",\"source\":\"anime1\",\"link\":\"/media/anime1-" + id + ".mp4\",\"quality\":\"480\",\"filename\":\"" + id + ".mp4\"}]");
                }
                // watch/<id>: the episode page with its video and its mirrors.
                return html("<html><body><select id=\"selmir\"><option value=\"http://www.animemobile.com/watch/" + last + "\" selected>Subbed</option>"
                        + "<option value=\"http://www.animemobile.com/watch/" + last + "-dub\">Dubbed</option></select>"
                        + "<video controls><source src=\"" + media + "anime1-" + last + ".mp4\" type=\"video/mp4\"></video></body></html>");
            case "animepill.com":
                return html("<html><body><div class=\"js-mirrors\"><a data-src=\"https://www.mp4upload.com/embed-pill-" + last
                        + ".html\">Mp4upload subbed</a><a data-src=\"https://www.mp4upload.com/embed-pill-" + last + "-dub.html\">Mp4upload dubbed</a></div></body></html>");
            case "www.mp4upload.com":
            case "mp4upload.com":
                // embed-<id>.html: a packed player script; the file is at s3.mp4upload.com:282/d/<56-character token>/video.mp4.
                return html("<html><body><script type='text/javascript'>eval(function(p,a,c,k,e,d){return p}('0 1 2',3,3,"
                        + "'|player|" + token(last, 56) + "|282|video|mp4|href|append|s3|jwplayer'.split('|'),0,{}))</script></body></html>");
            case "vidstreaming.io":
                return html("<html><body><script>playerInstance.setup({sources:[{file: '" + media + "vidstreaming-" + params.getOrDefault("id", "x")
                        + ".mp4',label: 'HD P','type' : 'mp4'}]});</script></body></html>");
            case "ww1.kuroani.me":
                // watch/<id>: the episode's hosts as the page lists them.
                return html("<html><body><script>var episode_videos = [{\"type\":\"subbed\",\"host\":\"trollvid\",\"id\":\"troll-" + last + "\"},"
                        + "{\"type\":\"subbed\",\"host\":\"mp4upload\",\"id\":\"kuro-" + last + "\"},"
                        + "{\"type\":\"dubbed\",\"host\":\"trollvid\",\"id\":\"troll-" + last + "-dub\"}];</script></body></html>");
            case "trollvid.net":
            case "mp4.sh":
                // embed/<id>: the source, URL-encoded, on the host's CDN (served as media here).
                return html("<html><body><video><source src=\"https%3A%2F%2Fcdn.trollvid.net%2Fmedia%2F" + last + ".mp4\" type=\"video/mp4\"></video></body></html>");
            case "api.animeplus.tv":
                // GetVideos/<id>?direct
                return json("[[{\"sub\":\"1\",\"source\":\"animeplus\",\"link\":\"" + media + "animeplus-" + last + ".mp4\",\"quality\":\"480\",\"filename\":\"" + last + ".mp4\"}]]");
            case "www.animeplus.tv":
                if (path.startsWith("embed/")) {
                    return html("<html><body><script>var video = {\"id\":1,\"link\":\"" + media.replace("/", "\\/") + "animeplus-page-" + last
                            + ".mp4\",\"type\":\"mp4\"};</script></body></html>");
                }
                return html("<html><body><div id=\"streams\"><iframe src=\"https://www.animeplus.tv/embed/" + last + "\"></iframe></div></body></html>");
            default:
                return null;
        }
    }

    private static Answer json(String text) {
        return new Answer(200, "application/json; charset=utf-8", text);
    }

    private static Answer html(String text) {
        return new Answer(200, "text/html; charset=utf-8", text);
    }

    /** A token of exactly length letters made from seed, as hosts name their files. */
    private static String token(String seed, int length) {
        StringBuilder out = new StringBuilder();
        String letters = seed.replaceAll("[^a-z0-9]", "") + "abcdefghijklmnopqrstuvwxyz";
        while (out.length() < length) out.append(letters);
        return out.substring(0, length);
    }

    /**
     * animekh's list: the JSON objects after 3 random bytes, each byte xor-ed with the mask 123,
     * in Base64; the byte list is the skip count's digit, the Base64 text and the mask's digits.
     */
    private static String animekhBytes(String objects) {
        byte[] plain = objects.getBytes(StandardCharsets.UTF_8);
        byte[] masked = new byte[3 + plain.length];
        masked[0] = 11;
        masked[1] = 22;
        masked[2] = 33;
        for (int i = 0; i < plain.length; i++) masked[3 + i] = (byte) (plain[i] ^ 123);
        String text = "3" + Base64.getEncoder().encodeToString(masked) + "123";
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < text.length(); i++) out.append(i > 0 ? "," : "").append((int) text.charAt(i));
        return out.append(']').toString();
    }

    /** watchcartoon's embed: one Base64 entry a character, its digits the character's code plus offset. */
    private static String watchCartoonParts(String embed, int offset) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < embed.length(); i++) {
            String entry = "wc" + (embed.charAt(i) + offset) + "x";
            out.append(i > 0 ? ", " : "").append('"').append(Base64.getEncoder().encodeToString(entry.getBytes(StandardCharsets.UTF_8))).append('"');
        }
        return out.toString();
    }
}
