// Part of the stand-in backend (stubs/backend): the older screens' story feed (also read by the home-screen widget) and the sticker pack download.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class OldAppRoutes implements Backend.Routes {

    /** Stories per page of the feed. */
    private static final int PAGE_SIZE = 10;
    /** Width and height of a sticker, in pixels. */
    private static final int STICKER_SIZE = 64;

    @Override
    public void register(final Backend b) {
        final Community community = new Community(b.store);

        // The news feed: shown articles, newest first, one page of PAGE_SIZE, with the viewer's
        // like and the comment count of each.
        b.get("story/list_v2/{profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String viewer = req.param("profile_id");
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject article : b.store.rows("articles")) {
                    if ("1".equals(Json.str(article, "display"))) {
                        shown.add(article);
                    }
                }
                Collections.sort(shown, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject x, JsonObject y) {
                        return Json.str(y, "created_at").compareTo(Json.str(x, "created_at"));
                    }
                });
                int page = Integer.parseInt(req.param("page_no", "1"));
                JsonArray answer = new JsonArray();
                for (JsonObject article : Json.page(shown, page, PAGE_SIZE)) {
                    // likes and comments name the article by its id (the app sends it as story_id)
                    String storyId = Json.str(article, "id");
                    JsonObject story = Json.pick(article, "id", "story_id", "title", "description", "link",
                            "source", "image_path", "views");
                    story.addProperty("images", Json.str(article, "image_path"));
                    // the feed separates tags with spaces
                    story.addProperty("tags", Json.str(article, "tags").replace(',', ' '));
                    story.addProperty("time_ago", Json.str(article, "created_at"));
                    story.addProperty("comments", String.valueOf(community.comments("story_id", storyId).size()));
                    community.addVotes(story, "story", storyId, viewer);
                    story.add("multiple_images", new JsonArray());
                    answer.add(story);
                }
                return answer;
            }
        });

        // The sticker pack: a zip of one PNG per row of stickers.json, each a disc of its colour.
        b.get("emoji/emoji_small.zip", new Backend.Handler() {
            @Override
            public Object handle(Request req) throws IOException {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    for (JsonObject sticker : b.store.rows("stickers")) {
                        out.putNextEntry(new ZipEntry(Json.str(sticker, "file")));
                        out.write(disc(Long.decode(Json.str(sticker, "color")).intValue(), STICKER_SIZE));
                        out.closeEntry();
                    }
                }
                return zip.toByteArray();
            }
        });
    }

    /** A size x size RGBA PNG: a disc of colour (0xRRGGBB) on a transparent ground. */
    private static byte[] disc(int color, int size) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        float r = size / 2f;
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                float dx = x + 0.5f - r;
                float dy = y + 0.5f - r;
                boolean inside = dx * dx + dy * dy <= r * r;
                raw.write((color >> 16) & 0xFF);
                raw.write((color >> 8) & 0xFF);
                raw.write(color & 0xFF);
                raw.write(inside ? 0xFF : 0);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(idat, new Deflater())) {
            deflate.write(raw.toByteArray());
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.writeByte(8); // bit depth
        h.writeByte(6); // colour type: RGBA
        h.writeByte(0); // compression
        h.writeByte(0); // filter method
        h.writeByte(0); // no interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
