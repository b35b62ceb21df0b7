/*
 * Carries one follow relation as three strings: profile_id, follower_id and the is_following flag.
 * The constructor sets all three together, and the accessors read or replace the same public
 * fields.
 */
package com.jalrarel.phonecompare.Application.network.response;

public class FollowResponse {

   public String profile_id;
   public String follower_id;
   public String is_following;

   public FollowResponse( String profile_id, String follower_id, String is_following ){
        this.profile_id=profile_id;
        this.follower_id=follower_id;
        this.is_following=is_following;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }

    public String getIs_following() {
        return is_following;
    }

    public void setIs_following(String is_following) {
        this.is_following = is_following;
    }
}
