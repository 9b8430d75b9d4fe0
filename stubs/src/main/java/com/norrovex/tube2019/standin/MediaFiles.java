package com.norrovex.tube2019.standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server: the media it serves under media/ (and under any host, for a path
 * ending in a media name), made on request. Every video is a small but well-formed MPEG-TS of
 * H.264 frames (one key frame a second, 320x192), which ExoPlayer's extractors read:
 * <ul>
 * <li>name.m3u8 (no "_" in the name): an HLS master playlist with the variants 360p, 480p and
 * 720p (name_360.m3u8 ...);</li>
 * <li>name_H.m3u8: the variant's media playlist, three 10-second segments name_H_0.ts ...;</li>
 * <li>name_H_I.ts: segment I, its timestamps following on from the segments before it;</li>
 * <li>any other name (name.mp4, getvid ...): a 60-second progressive MPEG-TS of about 1 MB
 * (padded with null packets, as a real file carries picture data), which the server sends at
 * 80 KB a second, as a media host does, so that a download takes about 12 seconds.</li>
 * </ul>
 */
final class MediaFiles {
    static final int[] HEIGHTS = {360, 480, 720};
    static final int PROGRESSIVE_SECONDS = 60;
    static final int SEGMENT_SECONDS = 10;
    static final int SEGMENTS = 3;
    /** Bytes a second of the progressive files' sending. */
    static final int SEND_RATE = 80 * 1024;

    private MediaFiles() {
    }

    static boolean isMediaName(String name) {
        return name.endsWith(".m3u8") || name.endsWith(".ts") || name.endsWith(".mp4") || name.equals("getvid");
    }

    /** An HLS playlist (text) for names ending .m3u8. */
    static boolean isPlaylist(String name) {
        return name.endsWith(".m3u8");
    }

    /** Only the progressive files are sent at the media host's pace. */
    static boolean isThrottled(String name) {
        return !name.endsWith(".m3u8") && !name.endsWith(".ts");
    }

    static String contentType(String name) {
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".ts")) return "video/mp2t";
        return "video/mp4";
    }

    static byte[] body(String name) {
        if (name.endsWith(".m3u8")) return playlist(name.substring(0, name.length() - 5)).getBytes(StandardCharsets.UTF_8);
        if (name.endsWith(".ts")) {
            String base = name.substring(0, name.length() - 3);
            int at = base.lastIndexOf('_');
            int index = at >= 0 ? parse(base.substring(at + 1)) : 0;
            return ts(index * SEGMENT_SECONDS, SEGMENT_SECONDS, 0);
        }
        // Every name not ending .m3u8 or .ts, a .mp4 one included, gets MPEG-TS bytes, and
        // contentType labels them video/mp4. A real MP4 file is an ISO base media file, so only a
        // player that sniffs the bytes reads these.
        return ts(0, PROGRESSIVE_SECONDS, 85);
    }

    private static String playlist(String name) {
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        if (name.indexOf('_') < 0) {
            for (int height : HEIGHTS) {
                // Each variant only advertises its RESOLUTION and BANDWIDTH. Every segment behind
                // it carries the same 320x192 frames from accessUnit, so a switch between variants
                // changes nothing in the picture.
                int width = height * 16 / 9;
                out.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(height * 2000).append(",RESOLUTION=")
                        .append(width).append('x').append(height).append(",CODECS=\"avc1.42c01e\"\n")
                        .append(name).append('_').append(height).append(".m3u8\n");
            }
            return out.toString();
        }
        out.append("#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:").append(SEGMENT_SECONDS)
                .append("\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < SEGMENTS; i++) {
            out.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(name).append('_').append(i).append(".ts\n");
        }
        return out.append("#EXT-X-ENDLIST\n").toString();
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // MPEG-TS

    private static final int PMT_PID = 0x100;
    private static final int VIDEO_PID = 0x101;

    /** seconds frames (one a second) from startSecond on, each followed by padding null packets. */
    static byte[] ts(int startSecond, int seconds, int padding) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] pat = section(0x00, 1, new byte[]{0, 1, (byte) (0xE0 | (PMT_PID >> 8)), (byte) PMT_PID});
        byte[] pmt = section(0x02, 1, new byte[]{(byte) (0xE0 | (VIDEO_PID >> 8)), (byte) VIDEO_PID, (byte) 0xF0, 0,
                0x1B, (byte) (0xE0 | (VIDEO_PID >> 8)), (byte) VIDEO_PID, (byte) 0xF0, 0});
        byte[] frame = accessUnit();
        int continuity = 0;
        for (int s = 0; s < seconds; s++) {
            write(out, packet(0, true, s, pat, true));
            write(out, packet(PMT_PID, true, s, pmt, true));
            long pts = 90000L * (1 + startSecond + s);
            byte[] pes = concat(new byte[]{0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5}, timestamp(pts), frame);
            for (int i = 0; i < pes.length; i += 184) {
                byte[] part = new byte[Math.min(184, pes.length - i)];
                System.arraycopy(pes, i, part, 0, part.length);
                write(out, packet(VIDEO_PID, i == 0, continuity++, part, false));
            }
            for (int i = 0; i < padding; i++) write(out, nullPacket());
        }
        return out.toByteArray();
    }

    /** Access-unit delimiter, SPS (baseline, 320x192), PPS and a key-frame slice. */
    private static byte[] accessUnit() {
        Bits sps = new Bits();
        sps.ue(0).ue(0).ue(2).ue(1).bit(0).ue(320 / 16 - 1).ue(192 / 16 - 1).bit(1).bit(1).bit(0).bit(0).trailing();
        Bits pps = new Bits();
        pps.ue(0).ue(0).bit(0).bit(0).ue(0).ue(0).ue(0).bit(0).bits(0, 2).se(0).se(0).se(0).bit(1).bit(0).bit(0).trailing();
        Bits slice = new Bits();
        slice.ue(0).ue(7).ue(0).bits(0, 4).ue(0).bit(0).bit(0).se(0).ue(1).trailing();
        byte[] data = new byte[96];
        java.util.Arrays.fill(data, (byte) 0x55);
        return concat(new byte[]{0, 0, 0, 1, 0x09, (byte) 0xF0},
                new byte[]{0, 0, 0, 1, 0x67, 0x42, (byte) 0xC0, 0x1E}, sps.bytes(),
                new byte[]{0, 0, 0, 1, 0x68}, pps.bytes(),
                new byte[]{0, 0, 0, 1, 0x65}, slice.bytes(), data);
    }

    private static byte[] timestamp(long pts) {
        return new byte[]{(byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (((pts >> 14) & 0xFE) | 1),
                (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1)};
    }

    private static byte[] section(int tableId, int extension, byte[] data) {
        int length = 5 + data.length + 4;
        byte[] head = {(byte) tableId, (byte) (0xB0 | (length >> 8)), (byte) length, (byte) (extension >> 8), (byte) extension,
                (byte) 0xC1, 0, 0};
        byte[] body = concat(head, data);
        int crc = crc32(body);
        return concat(body, new byte[]{(byte) (crc >>> 24), (byte) (crc >>> 16), (byte) (crc >>> 8), (byte) crc});
    }

    /** The MPEG-2 CRC-32 that section readers check. */
    private static int crc32(byte[] data) {
        int crc = -1;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    private static byte[] packet(int pid, boolean start, int continuity, byte[] payload, boolean pointer) {
        byte[] body = pointer ? concat(new byte[]{0}, payload) : payload;
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        p[1] = (byte) ((start ? 0x40 : 0) | (pid >> 8));
        p[2] = (byte) pid;
        if (body.length < 184) {
            int stuffing = 184 - body.length - 1;
            p[3] = (byte) (0x30 | (continuity & 0x0F));
            p[4] = (byte) stuffing;
            if (stuffing > 0) p[5] = 0;
            System.arraycopy(body, 0, p, 5 + stuffing, body.length);
        } else {
            p[3] = (byte) (0x10 | (continuity & 0x0F));
            System.arraycopy(body, 0, p, 4, 184);
        }
        return p;
    }

    private static byte[] nullPacket() {
        byte[] p = new byte[188];
        p[0] = 0x47;
        p[1] = 0x1F;
        p[2] = (byte) 0xFF;
        p[3] = 0x10;
        return p;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) write(out, part);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] data) {
        out.write(data, 0, data.length);
    }

    /** An H.264 RBSP written bit by bit (Exp-Golomb codes as the headers use them). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits bit(int bit) {
            current = (current << 1) | (bit & 1);
            if (++count == 8) {
                out.write(current);
                current = 0;
                count = 0;
            }
            return this;
        }

        Bits bits(int value, int n) {
            for (int i = n - 1; i >= 0; i--) bit(value >> i);
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(v);
            bits(0, length - 1);
            return bits(v, length);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits trailing() {
            bit(1);
            while (count != 0) bit(0);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
