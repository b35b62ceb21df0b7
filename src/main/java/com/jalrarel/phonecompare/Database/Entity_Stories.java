/*
 * Represents one entry in a story feed, which is either a content story or an ad slot. Content
 * entries carry text fields, counts held as strings, tag text, optional extra images and view
 * flags. Ad entries set isAds and an Adtype string, and each ad constructor fills one ad object.
 * The ad objects and the view flags are transient, so serializers that honour the modifier skip
 * them. MultipleImage and ActivityExtra are inner classes that describe extra images and the
 * key-value extras attached to them.
 */
package com.jalrarel.phonecompare.Database;

import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAdView;

import java.util.List;

public class Entity_Stories {
    /**
     * A CharSequence rather than a String, so it can carry styled text; toString prints it through
     * its own toString.
     */
    public CharSequence tags;
    public String product_ids_to_be_linked;
    public String is_like;
    public String link;
    /**
     * Stored already formatted; nothing here computes it from created_at.
     */
    public String time_ago;
    public String display;
    public String id;
    public String story_id;
    public String title;
    public String like_id;
    public String updated_at;
    public String source;
    public String description;
    public String pinned;
    /**
     * likes, comments and views are all kept as strings, so parse them before doing arithmetic.
     */
    public String likes;
    public String created_at;
    public String images;
    public String image_path;
    public String comments;
    public String views;
    /**
     * Marks the entry as an ad slot; the public field and isAds/setAds read and write the same
     * value.
     */
    public boolean isAds;
    /**
     * A free-form ad kind; nothing in this class checks it against the ad object that is set.
     */
    public String Adtype;

    public boolean isSwapView() {
        return isSwapView;
    }

    public void setSwapView(boolean swapView) {
        isSwapView = swapView;
    }

    /**
     * Transient and false by default; only the 19-argument constructor or the setter sets it
     * otherwise.
     */
    transient
    boolean isSwapView;

    public boolean isShareCard() {
        return isShareCard;
    }

    public void setShareCard(boolean shareCard) {
        isShareCard = shareCard;
    }

    transient
    boolean isShareCard;

    public boolean isPublisherImpressionLocked() {
        return isPublisherImpressionLocked;
    }

    public void setPublisherImpressionLocked(boolean publisherImpressionLocked) {
        isPublisherImpressionLocked = publisherImpressionLocked;
    }

    /**
     * Starts false, and nothing in this class resets it after setPublisherImpressionLocked sets
     * it.
     */
    transient
    boolean isPublisherImpressionLocked = false;

    public PublisherAd getPublisherAd() {
        return publisherAd;
    }

    public void setPublisherAd(PublisherAd publisherAd) {
        this.publisherAd = publisherAd;
    }

    /**
     * Transient like the other ad holders; it is filled by the PublisherAd constructor or by the
     * setter.
     */
    transient PublisherAd publisherAd = null;

    public NativeExpressAdView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressAdView adView) {
        this.adView = adView;
    }

    transient NativeExpressAdView adView;

    public NativeAd getAd() {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    transient NativeAd ad;

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    transient NativeAdView nativeAdView;

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public String getAdtype() {
        return Adtype;
    }

    public void setAdtype(String adtype) {
        Adtype = adtype;
    }

    /**
     * There is no setter, so only the 19-argument constructor or a direct field write fills it;
     * every other constructor leaves it null.
     */
    public List<MultipleImage> getMultiple_images() {
        return multiple_images;
    }

    public List<MultipleImage> multiple_images;

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public Entity_Stories(){}

    /**
     * Ad-slot constructor with no ad object attached. isAds is a Boolean that is unboxed on
     * assignment, so passing null throws NullPointerException, and the same holds for each
     * constructor that takes Boolean isAds.
     */
    public Entity_Stories(Boolean isAds,String AdType){
        this.isAds = isAds;
        this.Adtype = AdType;
    }

    /**
     * Ad slot holding a com.facebook.ads NativeAd; the other ad fields stay null.
     */
    public Entity_Stories(Boolean isAds,String AdType,NativeAd ads){
        this.isAds = isAds;
        this.ad = ads;
        this.Adtype = AdType;
    }

    /**
     * Ad slot holding a NativeExpressAdView.
     */
    public Entity_Stories(Boolean isAds,String AdType,NativeExpressAdView adView){
        this.isAds = isAds;
        this.Adtype = AdType;
        this.adView = adView;
    }

    /**
     * The ad constructors differ only in the static type of their third argument, so passing a
     * bare null there is ambiguous and needs a cast.
     */
    public Entity_Stories(Boolean isAds,String AdType,NativeAdView ads){
        this.isAds = isAds;
        this.nativeAdView = ads;
        this.Adtype = AdType;
    }


    /**
     * Ad slot holding a PublisherAd.
     */
    public Entity_Stories(Boolean isAds,String AdType,PublisherAd publisherAd1){
        this.isAds = isAds;
        this.Adtype = AdType;
        this.publisherAd = publisherAd1;
    }

    /**
     * Content story without extra images. display, pinned, created_at, updated_at,
     * product_ids_to_be_linked and multiple_images stay null.
     */
    public Entity_Stories(String id,String title,String description,String link,String images,String source,String image_path,CharSequence tags,
                          String time_ago,String comments,String is_like,String like_id,String likes,String story_id,Boolean isAds,String AdType,String views){

        this.id = id;
        this.title = title;
        this.description =description;
        this.link = link;
        this.images = images;
        this.source = source;
        this.image_path = image_path;
        this.tags = tags;
        this.time_ago = time_ago;
        this.comments = comments;
        this.is_like = is_like;
        this.like_id = like_id;
        this.likes = likes;
        this.story_id = story_id;
        this.isAds = isAds;
        this.Adtype = AdType;
        this.views = views;
        isSwapView = false;
    }

    /**
     * Takes the same fields as the constructor above, plus the extra-image list, stored by
     * reference, and a starting isSwapView value.
     */
    public Entity_Stories(String id, String title, String description, String link, String images, String source, String image_path, CharSequence tags,
                          String time_ago, String comments, String is_like, String like_id, String likes, String story_id, Boolean isAds, String AdType, String views, List<MultipleImage> multipleImages, boolean isSwapView) {

        this.id = id;
        this.title = title;
        this.description = description;
        this.link = link;
        this.images = images;
        this.source = source;
        this.image_path = image_path;
        this.tags = tags;
        this.time_ago = time_ago;
        this.comments = comments;
        this.is_like = is_like;
        this.like_id = like_id;
        this.likes = likes;
        this.story_id = story_id;
        this.isAds = isAds;
        this.Adtype = AdType;
        this.views = views;
        this.multiple_images = multipleImages;
        this.isSwapView = isSwapView;
    }

    /**
     * Sets every story field, including display, pinned, the timestamps and the linked product
     * ids, but not isAds or Adtype, so isAds stays false, Adtype null and multiple_images null.
     */
    public Entity_Stories(CharSequence tags,String product_ids_to_be_linked,String is_like,String link,String time_ago,String display,String id,String story_id,
                          String title,String like_id,String updated_at,String source,String description,String pinned,String likes,String created_at,
                          String images,String image_path,String comments,String views){
        this.tags = tags;
        this.product_ids_to_be_linked = product_ids_to_be_linked;
        this.is_like = is_like;
        this.link = link;
        this.time_ago = time_ago;
        this.display = display;
        this.id = id;
        this.story_id = story_id;
        this.title = title;
        this.like_id = like_id;
        this.updated_at = updated_at;
        this.source = source;
        this.description = description;
        this.pinned = pinned;
        this.likes = likes;
        this.created_at = created_at;
        this.images = images;
        this.image_path = image_path;
        this.comments = comments;
        this.views = views;
    }

    /**
     * Entry that sets only the isShareCard flag; every other field keeps its default of null or
     * false.
     */
    public Entity_Stories(boolean isShareCard){
        this.isShareCard = isShareCard;
    }

    public CharSequence getTags ()
    {
        return tags;
    }

    public void setTags (CharSequence tags)
    {
        this.tags = tags;
    }

    public String getProduct_ids_to_be_linked ()
    {
        return product_ids_to_be_linked;
    }

    public void setProduct_ids_to_be_linked (String product_ids_to_be_linked)
    {
        this.product_ids_to_be_linked = product_ids_to_be_linked;
    }

    public String getIs_like ()
    {
        return is_like;
    }

    public void setIs_like (String is_like)
    {
        this.is_like = is_like;
    }

    public String getLink ()
    {
        return link;
    }

    public void setLink (String link)
    {
        this.link = link;
    }

    public String getTime_ago ()
    {
        return time_ago;
    }

    public void setTime_ago (String time_ago)
    {
        this.time_ago = time_ago;
    }

    public String getDisplay ()
    {
        return display;
    }

    public void setDisplay (String display)
    {
        this.display = display;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getStory_id ()
    {
        return story_id;
    }

    public void setStory_id (String story_id)
    {
        this.story_id = story_id;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public String getLike_id ()
    {
        return like_id;
    }

    public void setLike_id (String like_id)
    {
        this.like_id = like_id;
    }

    public String getUpdated_at ()
    {
        return updated_at;
    }

    public void setUpdated_at (String updated_at)
    {
        this.updated_at = updated_at;
    }

    public String getSource ()
    {
        return source;
    }

    public void setSource (String source)
    {
        this.source = source;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getPinned ()
    {
        return pinned;
    }

    public void setPinned (String pinned)
    {
        this.pinned = pinned;
    }

    public String getLikes ()
    {
        return likes;
    }

    public void setLikes (String likes)
    {
        this.likes = likes;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getImages ()
    {
        return images;
    }

    public void setImages (String images)
    {
        this.images = images;
    }

    public String getImage_path ()
    {
        return image_path;
    }

    public void setImage_path (String image_path)
    {
        this.image_path = image_path;
    }

    public String getComments ()
    {
        return comments;
    }

    public void setComments (String comments)
    {
        this.comments = comments;
    }

    @Override
    public String toString()
    {
        // Lists the story fields only: isAds, Adtype, views, the image list and every transient
        // field are left out, and null fields print as null.
        return "ClassPojo [tags = "+tags+", product_ids_to_be_linked = "+product_ids_to_be_linked+", is_like = "+is_like+", link = "+link+", time_ago = "+time_ago+", display = "+display+", id = "+id+", story_id = "+story_id+", title = "+title+", like_id = "+like_id+", updated_at = "+updated_at+", source = "+source+", description = "+description+", pinned = "+pinned+", likes = "+likes+", created_at = "+created_at+", images = "+images+", image_path = "+image_path+", comments = "+comments+"]";
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing Entity_Stories
     * instance.
     */
    public class ActivityExtra {
        private String extras_key_id;
        private String extras_key_name;
        private String extras_key_value;

        public String getExtrasKeyId() {
            return extras_key_id;
        }

        public void setExtrasKeyId(String extras_key_id) {
            this.extras_key_id = extras_key_id;
        }

        public String getExtrasKeyName() {
            return extras_key_name;
        }

        public void setExtrasKeyName(String extras_key_name) {
            this.extras_key_name = extras_key_name;
        }

        public String getExtrasKeyValue() {
            return extras_key_value;
        }

        public void setExtrasKeyValue(String extras_key_value) {
            this.extras_key_value = extras_key_value;
        }
    }

    /**
     * A non-static inner class describing one extra image: its title, description and image URL,
     * plus an activity name, that activity's extras and a URL to open.
     */
    public class MultipleImage {
        /**
         * Stored and returned by reference, with no copy made.
         */
        private List<ActivityExtra> activity_extras;
        private String activity_name;
        private String image_description;
        private String image_title;
        private String image_url;
        private String open_url;

        public List<ActivityExtra> getActivityExtras() {
            return activity_extras;
        }

        public void setActivityExtras(List<ActivityExtra> activity_extras) {
            this.activity_extras = activity_extras;
        }

        /**
         * This getter and setActivityId read and write activity_name; there is no separate id
         * field.
         */
        public String getActivityId() {
            return activity_name;
        }

        public void setActivityId(String activity_id) {
            this.activity_name = activity_id;
        }

        public String getImageDescription() {
            return image_description;
        }

        public void setImageDescription(String image_description) {
            this.image_description = image_description;
        }

        public String getImageTitle() {
            return image_title;
        }

        public void setImageTitle(String image_title) {
            this.image_title = image_title;
        }

        public String getImageUrl() {
            return image_url;
        }

        public void setImageUrl(String image_url) {
            this.image_url = image_url;
        }

        public String getOpenUrl() {
            return open_url;
        }

        public void setOpenUrl(String open_url) {
            this.open_url = open_url;
        }
    }
}
