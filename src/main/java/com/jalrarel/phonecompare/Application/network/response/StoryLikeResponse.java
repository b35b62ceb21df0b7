/*
 * Records a like on a story, together with the list position it belongs to, and reports a fixed
 * list item type so it can sit among other AdItem entries. Three constructors cover a full record,
 * a story and profile pair, and an empty object filled in by setters.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

public class StoryLikeResponse  implements AdItem {
    private String id;
    private String story_id;
    private String profile_id;
    private String is_like;

    /**
     * Transient, so Java serialization skips it. As an int it starts at 0 until setAdapterPosition
     * is called.
     */
    private transient int adapterPosition;

    public StoryLikeResponse(String id, String story_id, String profile_id, String is_like) {
        this.id = id;
        this.story_id = story_id;
        this.profile_id = profile_id;
        this.is_like = is_like;
    }

    /**
     * Leaves id and is_like null, so getId and getIs_like return null until their setters run.
     */
    public StoryLikeResponse(String story_id, String profile_id) {
        this.story_id = story_id;
        this.profile_id = profile_id;
    }




    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public    StoryLikeResponse(){}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    @Override
    public String toString() {
        // adapterPosition is not part of this text.
        return "ClassPojo [id = " + id + ", story_id = " + story_id + ", profile_id = " + profile_id + ", is_like = " + is_like + "]";
    }

    @Override
    public int getListItemType() {
        // Returns 65 whatever the field values are.
        return 65;
    }
}
