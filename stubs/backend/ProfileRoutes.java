// Part of the stand-in backend (stubs/backend): user profiles, follows and push tokens.
package backend;

import com.google.gson.JsonObject;

public final class ProfileRoutes implements Backend.Routes {

    @Override
    public void register(final Backend b) {
        final Community community = new Community(b.store);

        // The profile target_profile_id as the viewer profile_id sees it (is_following: does the
        // viewer follow it).
        b.get("profile/fetch/{profile_id}/{target_profile_id}", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String viewer = req.param("profile_id");
                String target = req.param("target_profile_id");
                JsonObject user = community.user(target);
                if (user == null) {
                    return Backend.Reply.notFound("profile " + target);
                }
                JsonObject profile = Json.pick(user, "profile_id", "username", "first_name", "last_name", "email",
                        "mobile", "gender", "DOB", "profile_image_url", "login_type", "date_added", "date_updated",
                        "is_expert_reviewer");
                profile.addProperty("alias", Json.str(user, "username"));
                profile.addProperty("about", Json.str(user, "about_me"));
                profile.addProperty("about_me", Json.str(user, "about_me"));
                profile.addProperty("followers", String.valueOf(community.followers(target)));
                profile.addProperty("following", String.valueOf(community.following(target)));
                int reviews = 0;
                for (JsonObject review : b.store.where("reviews", "profile_id", target)) {
                    reviews += "0".equals(Json.str(review, "is_visible")) ? 0 : 1;
                }
                profile.addProperty("no_of_reviews", String.valueOf(reviews));
                profile.addProperty("is_following", community.isFollowing(viewer, target) ? "1" : "0");
                return profile;
            }
        });

        // follower_id starts ("1") or stops ("0") following profile_id; answered with the state.
        b.post("follow", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String profileId = req.param("profile_id", "");
                String followerId = req.param("follower_id", "");
                if (community.user(profileId) == null || community.user(followerId) == null) {
                    return Backend.Reply.notFound("profile");
                }
                boolean follow = "1".equals(req.param("is_following"));
                boolean following = community.isFollowing(followerId, profileId);
                if (follow && !following) {
                    b.store.table("follows").add(Json.obj("profile_id", profileId, "follower_id", followerId,
                            "date_added", Json.now()));
                } else if (!follow && following) {
                    for (JsonObject row : b.store.where("follows", "profile_id", profileId)) {
                        if (Json.str(row, "follower_id").equals(followerId)) {
                            b.store.table("follows").remove(row);
                        }
                    }
                }
                return Json.obj("profile_id", profileId, "follower_id", followerId,
                        "is_following", community.isFollowing(followerId, profileId) ? "1" : "0",
                        "followers", String.valueOf(community.followers(profileId)));
            }
        });

        // The push token of a device (form fields token, android_id); a device keeps one token.
        b.post("savetoken", new Backend.Handler() {
            @Override
            public Object handle(Request req) {
                String androidId = req.param("android_id", "");
                String token = req.param("token", "");
                if (token.isEmpty()) {
                    return Backend.Reply.badRequest("token is required");
                }
                JsonObject row = b.store.find("tokens", "android_id", androidId);
                if (row == null) {
                    row = b.store.insert("tokens", "id", Json.obj("android_id", androidId));
                }
                row.addProperty("token", token);
                row.addProperty("date_updated", Json.now());
                return Json.obj("status", "success", "id", Json.str(row, "id"));
            }
        });
    }
}
