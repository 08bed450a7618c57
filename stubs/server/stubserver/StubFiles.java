// Stand-in for the app's API server: the files it hands out by URL under /files/ (course material
// PDFs, teacher/banner/avatar images, the update APK, replay and banner pages, uploaded avatars).
// Each file but the uploads is made in code, small and valid for its type, so the app's downloads
// and viewers get real content.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Maps a path below /files/ to a content type and body: get rejects a path that contains "..", has
 * no directory or has a nested name, then picks a generator by directory and extension. PDFs come
 * from the Store, and uploads are served from the Store as image/jpeg. PNG, APK, MP4 and HTML
 * bodies are built on each call by the static helpers. Anything unmatched gives null, as does a
 * replay id that is not digits or not a known chapter.
 */
final class StubFiles {

    static final class File {
        final String contentType;
        final byte[] body;

        File(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Store store;

    StubFiles(Store store) {
        this.store = store;
    }

    /** The file at a path below /files/ (e.g. "docs/lesson-101.pdf"), or null. */
    File get(String path) throws IOException {
        if (path.contains("..") || path.isEmpty()) return null;
        int slash = path.indexOf('/');
        if (slash <= 0) return null;
        String dir = path.substring(0, slash), name = path.substring(slash + 1);
        if (name.isEmpty() || name.contains("/")) return null;
        if (dir.equals("docs") && name.endsWith(".pdf")) {
            return new File("application/pdf", store.pdfOfFile(name));
        }
        if (dir.equals("upload") && store.upload(name) != null) {
            return new File("image/jpeg", store.upload(name));
        }
        if (dir.equals("img") && name.endsWith(".png")) {
            return new File("image/png", png(name.hashCode()));
        }
        if (dir.equals("apk") && name.endsWith(".apk")) {
            return new File("application/vnd.android.package-archive", apk(name));
        }
        if (dir.equals("video") && name.endsWith(".mp4")) {
            return new File("video/mp4", mp4());
        }
        if (dir.equals("replay") && name.endsWith(".html")) {
            String id = name.substring(0, name.length() - 5);
            if (!id.matches("\\d+") || !store.chapterExists(Integer.parseInt(id))) return null;
            return html("课程回放", "<p>Replay of class " + id + "</p>");
        }
        if (dir.equals("page") && name.endsWith(".html")) {
            return html("推荐", "<p>" + name.substring(0, name.length() - 5) + "</p>");
        }
        return null;
    }

    private static File html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new File("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** A PDF 1.4 of that many pages, each with the title and its page number in Helvetica; the xref offsets are computed. */
    static byte[] pdf(String title, int pages) {
        String text = title.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        List<String> objs = new ArrayList<String>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 1; i <= pages; i++) {
            String content = "BT /F1 18 Tf 72 720 Td (" + text + " - " + i + ") Tj ET";
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (4 + 2 * i - 1) + " 0 R "
                    + "/Resources << /Font << /F1 3 0 R >> >> >>");
            objs.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<Integer>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 64x64 RGB PNG: a colour from the seed number with a lighter diagonal band. */
    static byte[] png(int seed) throws IOException {
        int w = 64, h = 64;
        int r = 80 + (seed & 0x7f), g = 80 + ((seed >> 8) & 0x7f), b = 80 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = Math.abs(x - y) < 8;
                raw.write(band ? Math.min(255, r + 80) : r);
                raw.write(band ? Math.min(255, g + 80) : g);
                raw.write(band ? Math.min(255, b + 80) : b);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24);
        o.write(v >>> 16);
        o.write(v >>> 8);
        o.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    /**
     * An update package named like "superkid-2.1.0.apk": a zip whose binary AndroidManifest.xml
     * names the app's package, versionName 2.1.0 and versionCode 20100, so the updater's check of
     * the downloaded file (package and a higher versionCode) passes. Unsigned, no code.
     */
    static byte[] apk(String name) throws IOException {
        Matcher m = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)").matcher(name);
        String version = m.find() ? m.group() : "1.0.0";
        String[] v = version.split("\\.");
        int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
        String[] strings = {"versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android",
                "manifest", "package", "com.talmedor.superkid", version, "application"};
        ByteArrayOutputStream pool = new ByteArrayOutputStream(), chars = new ByteArrayOutputStream();
        for (String str : strings) {
            le(pool, chars.size(), 4);
            le(chars, str.length(), 2);
            for (char c : str.toCharArray()) le(chars, c, 2);
            le(chars, 0, 2);
        }
        while (chars.size() % 4 != 0) chars.write(0);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        int[] head = {0x001c0001, 28 + pool.size() + chars.size(), strings.length, 0, 0, 28 + pool.size(), 0};
        for (int h : head) le(xml, h, 4);
        pool.writeTo(xml);
        chars.writeTo(xml);
        // resource ids of strings 0 and 1 (android:versionCode, android:versionName), then the tree
        int[] tree = {0x00080180, 16, 0x0101021b, 0x0101021c,
                0x00100100, 24, 1, -1, 2, 3,
                0x00100102, 96, 1, -1, -1, 4, 0x00140014, 3, 0,
                3, 0, -1, 0x10000008, code, 3, 1, 7, 0x03000008, 7, -1, 5, 6, 0x03000008, 6,
                0x00100102, 36, 1, -1, -1, 8, 0x00140014, 0, 0,
                0x00100103, 24, 1, -1, -1, 8, 0x00100103, 24, 1, -1, -1, 4, 0x00100101, 24, 1, -1, 2, 3};
        for (int t : tree) le(xml, t, 4);
        ByteArrayOutputStream manifest = new ByteArrayOutputStream();
        le(manifest, 0x00080003, 4);
        le(manifest, 8 + xml.size(), 4);
        xml.writeTo(manifest);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        manifest.writeTo(zip);
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    private static void le(ByteArrayOutputStream o, int v, int n) {
        for (int i = 0; i < n; i++) o.write(v >>> (8 * i));
    }

    /** A minimal MP4 header (ftyp + empty moov box): enough for a download, not a playable video. */
    static byte[] mp4() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int32(o, 24);
        o.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
        int32(o, 0x200);
        o.write("isommp41".getBytes(StandardCharsets.US_ASCII));
        int32(o, 8);
        o.write("moov".getBytes(StandardCharsets.US_ASCII));
        return o.toByteArray();
    }
}
