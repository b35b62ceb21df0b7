/*
 * Carries one reply under a comment: its text and id, author name and profile details, device,
 * dates and like state, all as Strings behind getters and setters. It mirrors CommentsValue field
 * for field, except that it has reply and reply_id in place of comment and comment_id and holds no
 * nested list, so this model nests replies only one level deep.
 */
package com.jalrarel.phonecompare.ResponseParserModel.StorySwapDetail;

public class RepliesValue {
  private String date_added;
  private String date_updated;
  private String device_name;
  /**
   * Explicitly null, the same as the default, so first_name, last_name and profile_id behave like
   * the other unset fields.
   */
  private String first_name = null;
  private String is_emoji;
  private String is_like;
  private String last_name = null;
  private String like_id;
  /**
   * likes, is_like and is_emoji are text rather than numbers or booleans; comparing or counting
   * them needs parsing by the caller.
   */
  private String likes;
  private String profile_id = null;
  private String profile_image_url;
  private String reply;
  private String reply_id;
  private String username;

  public String getDateAdded() {
  return date_added;
  }

  public void setDateAdded(String param) {
  this.date_added = param;
  }

  public String getDateUpdated() {
  return date_updated;
  }

  public void setDateUpdated(String param) {
  this.date_updated = param;
  }

  public String getDeviceName() {
  return device_name;
  }

  public void setDeviceName(String param) {
  this.device_name = param;
  }

  public String getFirstName() {
  return first_name;
  }

  public void setFirstName(String param) {
  this.first_name = param;
  }

  public String getIsEmoji() {
  return is_emoji;
  }

  public void setIsEmoji(String param) {
  this.is_emoji = param;
  }

  public String getIsLike() {
  return is_like;
  }

  public void setIsLike(String param) {
  this.is_like = param;
  }

  public String getLastName() {
  return last_name;
  }

  public void setLastName(String param) {
  this.last_name = param;
  }

  public String getLikeId() {
  return like_id;
  }

  public void setLikeId(String param) {
  this.like_id = param;
  }

  public String getLikes() {
  return likes;
  }

  public void setLikes(String param) {
  this.likes = param;
  }

  public String getProfileId() {
  return profile_id;
  }

  public void setProfileId(String param) {
  this.profile_id = param;
  }

  public String getProfileImageUrl() {
  return profile_image_url;
  }

  public void setProfileImageUrl(String param) {
  this.profile_image_url = param;
  }

  public String getReply() {
  return reply;
  }

  public void setReply(String param) {
  this.reply = param;
  }

  public String getReplyId() {
  return reply_id;
  }

  public void setReplyId(String param) {
  this.reply_id = param;
  }

  public String getUsername() {
  return username;
  }

  public void setUsername(String param) {
  this.username = param;
  }
}
