package com.jalrarel.phonecompare.Pojo;

/**
 * Carries a follow relation as three public strings: the profile id, the follower id and the
 * is_following value.
 */
public class Follow {
    public String profile_id,follower_id,is_following;

    public Follow(String profile_id, String follower_id, String is_following) {
        this.profile_id = profile_id;
        this.follower_id = follower_id;
        this.is_following = is_following;
    }
}
