// Part of the stand-in backend (stubs/backend): the channel's videos (the YouTube Data API search call of the home screen's videos page).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HomeRoutes implements Backend.Routes {

    @Override
    public void register(final Backend b) {
        // The channel's videos as the YouTube Data API's search answers them: {items: [{id: {videoId},
        // snippet: {publishedAt, title, description, thumbnails: {medium: {url}}}}]}; order=date puts
        // the newest first, maxResults (5 by default, as the API) caps the list.
        b.get("youtube/v3/search", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                List<JsonObject> videos = new ArrayList<>(b.store.rows("videos"));
                if ("date".equals(req.param("order"))) {
                    Collections.sort(videos, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject x, JsonObject y) {
                            return Json.str(y, "published_at").compareTo(Json.str(x, "published_at"));
                        }
                    });
                }
                int max = req.intParam("maxResults", 5);
                JsonArray items = new JsonArray();
                for (JsonObject video : videos.subList(0, Math.min(max, videos.size()))) {
                    JsonObject snippet = Json.obj(
                            "publishedAt", Json.str(video, "published_at"),
                            "title", Json.str(video, "title"),
                            "description", Json.str(video, "description"),
                            "thumbnails", Json.obj("medium", Json.obj("url", Json.str(video, "thumbnail_url"))));
                    items.add(Json.obj("id", Json.obj("videoId", Json.str(video, "video_id")), "snippet", snippet));
                }
                return Json.obj("items", items);
            }
        });
    }
}
