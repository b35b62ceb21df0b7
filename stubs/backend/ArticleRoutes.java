// Part of the stand-in backend (stubs/backend): article endpoints.
package backend;

import com.google.gson.JsonObject;

public final class ArticleRoutes implements Backend.Routes {

    @Override
    public void register(final Backend b) {
        // The article a share link's slug names.
        b.get("story/slug/{profile_id}/{slug}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                JsonObject article = b.store.find("articles", "slug", req.param("slug"));
                if (article == null) {
                    return Backend.Reply.notFound("article " + req.param("slug"));
                }
                JsonObject answer = Json.pick(article, "id", "story_id", "title", "slug", "created_at");
                answer.addProperty("cover_image", Json.str(article, "image_path"));
                return answer;
            }
        });
    }
}
