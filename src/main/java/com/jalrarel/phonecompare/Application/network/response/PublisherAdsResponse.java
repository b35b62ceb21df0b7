/*
 * Carries one publisher ad record: text, image and icon URLs, placement and unit identifiers,
 * affiliate and pricing strings, a target activity with its extras, and a URL to open. It
 * implements AdItem and reports row type 4, so it can share lists with other items such as
 * ProductSearchTrending, which reports 55. Most fields are plain data exposed through getters
 * whose camelCase names differ from the snake_case field names. Two transient fields, itemPosition
 * and showCardShadow, hold display state that callers set through the constructors or setters
 * rather than from record data.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.publisher.ActivityExtra;

import java.util.ArrayList;

public class PublisherAdsResponse implements AdItem {
   /**
    * offers and mrp_amount are Strings, so any price comparison must parse them first.
    */
   private String offers;
   private String mrp_amount;
   private String affiliate_logo;
   private String affiliate_name;
   private String ad_call_to_action;
   /**
    * ad_height is an int while height further down is a separate double; neither is derived from
    * the other.
    */
   private int ad_height;
   /**
    * May be null when no extras were supplied; the getter returns this same list, so changes made
    * by callers alter this ad's extras.
    */
   private ArrayList<ActivityExtra> activity_extras;
   private int activity_id;
   private String activity_name;
   private String ad_choices_icon;
   private String ad_choices_link_url;
   private String ad_cover_image;
   private String ad_description;
   private String ad_icon;
   private int ad_id;
   private int ad_order;
   /**
    * ad_placement_id is a String while ad_id and ad_unit_id are ints, so identifiers are not
    * interchangeable across these fields.
    */
   private String ad_placement_id;
   private String ad_placement_name;
   private String ad_raw_description;
   private String ad_sub_title;
   private String ad_title;
   private int ad_unit_id;
   private String ad_unit_type;
   private String banner_ads_image_url;
   private int country_id;
   private String date_added;
   private String date_modified;
   private double height;
   private String open_url;
   /**
    * Marked transient, so it is not part of the serialized state; it stays 0 unless it is passed
    * to a constructor or set with setItemPosition.
    */
   private transient int itemPosition;
   /**
    * Builds an otherwise empty ad at the given position, with showCardShadow left false; every
    * data field stays null or 0.
    */
   public PublisherAdsResponse(int itemPosition) {
      this.itemPosition = itemPosition;
   }
   /**
    * Same as the one-argument form, but also sets whether the card draws a shadow.
    */
   public PublisherAdsResponse(int itemPosition, boolean showCardShadow) {
      this.itemPosition=itemPosition;
      this.showCardShadow=showCardShadow;
   }

   /**
    * Package-private and transient like itemPosition; defaults to false.
    */
   transient boolean showCardShadow;
   public boolean isShowCardShadow() {
      return showCardShadow;
   }

   public void setShowCardShadow(boolean showCardShadow) {
      this.showCardShadow = showCardShadow;
   }

   /**
    * Leaves itemPosition at 0 and showCardShadow false, so positional state must be set afterwards
    * if a caller needs it.
    */
   public PublisherAdsResponse(){}

   public int getItemPosition() {
      return itemPosition;
   }

   public void setItemPosition(int itemPosition) {
      this.itemPosition = itemPosition;
   }

   public String getOffers() {
      return offers;
   }

   public void setOffers(String offers) {
      this.offers = offers;
   }

   public String getMrp_amount() {
      return mrp_amount;
   }

   public void setMrp_amount(String mrp_amount) {
      this.mrp_amount = mrp_amount;
   }

   public String getAffiliate_logo() {
      return affiliate_logo;
   }

   public void setAffiliate_logo(String affiliate_logo) {
      this.affiliate_logo = affiliate_logo;
   }

   public String getAffiliate_name() {
      return affiliate_name;
   }

   public void setAffiliate_name(String affiliate_name) {
      this.affiliate_name = affiliate_name;
   }

   public String getAd_call_to_action() {
      return ad_call_to_action;
   }

   public void setAd_call_to_action(String ad_call_to_action) {
      this.ad_call_to_action = ad_call_to_action;
   }

   public int getAd_height() {
      return ad_height;
   }

   public void setAd_height(int ad_height) {
      this.ad_height = ad_height;
   }

   public ArrayList<ActivityExtra> getActivityExtras() {
      return activity_extras;
   }

   /**
    * Stores the given list reference without copying it.
    */
   public void setActivityExtras(ArrayList<ActivityExtra> activity_extras) {
      this.activity_extras = activity_extras;
   }

   public int getActivityId() {
      return activity_id;
   }

   public void setActivityId(int activity_id) {
      this.activity_id = activity_id;
   }

   public String getActivityName() {
      return activity_name;
   }

   public void setActivityName(String activity_name) {
      this.activity_name = activity_name;
   }

   public String getAdChoicesIcon() {
      return ad_choices_icon;
   }

   public void setAdChoicesIcon(String ad_choices_icon) {
      this.ad_choices_icon = ad_choices_icon;
   }

   public String getAdChoicesLinkUrl() {
      return ad_choices_link_url;
   }

   public void setAdChoicesLinkUrl(String ad_choices_link_url) {
      this.ad_choices_link_url = ad_choices_link_url;
   }

   public String getAdCoverImage() {
      return ad_cover_image;
   }

   public void setAdCoverImage(String ad_cover_image) {
      this.ad_cover_image = ad_cover_image;
   }

   public String getAdDescription() {
      return ad_description;
   }

   public void setAdDescription(String ad_description) {
      this.ad_description = ad_description;
   }

   public String getAdIcon() {
      return ad_icon;
   }

   public void setAdIcon(String ad_icon) {
      this.ad_icon = ad_icon;
   }

   public int getAdId() {
      return ad_id;
   }

   public void setAdId(int ad_id) {
      this.ad_id = ad_id;
   }

   public int getAdOrder() {
      return ad_order;
   }

   public void setAdOrder(int ad_order) {
      this.ad_order = ad_order;
   }

   public String getAdPlacementId() {
      return ad_placement_id;
   }

   public void setAdPlacementId(String ad_placement_id) {
      this.ad_placement_id = ad_placement_id;
   }

   public String getAdPlacementName() {
      return ad_placement_name;
   }

   public void setAdPlacementName(String ad_placement_name) {
      this.ad_placement_name = ad_placement_name;
   }

   public String getAdRawDescription() {
      return ad_raw_description;
   }

   public void setAdRawDescription(String ad_raw_description) {
      this.ad_raw_description = ad_raw_description;
   }

   public String getAdSubTitle() {
      return ad_sub_title;
   }

   public void setAdSubTitle(String ad_sub_title) {
      this.ad_sub_title = ad_sub_title;
   }

   public String getAdTitle() {
      return ad_title;
   }

   public void setAdTitle(String ad_title) {
      this.ad_title = ad_title;
   }

   public int getAdUnitId() {
      return ad_unit_id;
   }

   public void setAdUnitId(int ad_unit_id) {
      this.ad_unit_id = ad_unit_id;
   }

   public String getAdUnitType() {
      return ad_unit_type;
   }

   public void setAdUnitType(String ad_unit_type) {
      this.ad_unit_type = ad_unit_type;
   }

   public String getBannerAdsImageUrl() {
      return banner_ads_image_url;
   }

   public void setBannerAdsImageUrl(String banner_ads_image_url) {
      this.banner_ads_image_url = banner_ads_image_url;
   }

   public int getCountryId() {
      return country_id;
   }

   public void setCountryId(int country_id) {
      this.country_id = country_id;
   }

   public String getDateAdded() {
      return date_added;
   }

   public void setDateAdded(String date_added) {
      this.date_added = date_added;
   }

   public String getDateModified() {
      return date_modified;
   }

   public void setDateModified(String date_modified) {
      this.date_modified = date_modified;
   }

   public double getHeight() {
      return height;
   }

   public void setHeight(double height) {
      this.height = height;
   }

   public String getOpenUrl() {
      return open_url;
   }

   public void setOpenUrl(String open_url) {
      this.open_url = open_url;
   }

   @Override
   public int getListItemType() {
      // Fixed row type code 4 that separates publisher ads from other AdItem kinds in a shared
      // list; it does not depend on ad_unit_type or any other field.
      return 4;
   }
}
