/*
 * Carries one comment with its author details, like state and the replies under it, as plain
 * fields behind getters and setters. Every value, including counts and yes/no style flags, is kept
 * as a String, so callers must parse them themselves. Nested replies are held as a list of
 * RepliesValue, which has the same shape but is keyed by reply text and id instead of comment text
 * and id.
 */
package com.jalrarel.phonecompare.ResponseParserModel.StorySwapDetail;

public class CommentsValue {

  private String comment;
  private String comment_id;
  private String date_added;
  private String date_updated;
  private String device_name;
  /**
   * The explicit null matches the default for a reference field, so first_name, last_name and
   * profile_id start unset exactly like the other fields.
   */
  private String first_name = null;
  private String is_emoji;
  private String is_like;
  private String last_name = null;
  private String like_id;
  private String likes;
  private String profile_id = null;
  private String profile_image_url;
  /**
   * A String separate from replies_values; nothing here keeps this value in step with the size of
   * that list.
   */
  private String replies;
  private java.util.ArrayList<RepliesValue> replies_values;
  private String username;

  public String getComment() {
  return comment;
  }

  public void setComment(String param) {
  this.comment = param;
  }

  public String getCommentId() {
  return comment_id;
  }

  public void setCommentId(String param) {
  this.comment_id = param;
  }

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

  public String getReplies() {
  return replies;
  }

  public void setReplies(String param) {
  this.replies = param;
  }

  /**
   * Returns the stored list itself, so changes made through the result are seen by every other
   * holder of this object.
   */
  public java.util.ArrayList<RepliesValue> getRepliesValues() {
  return replies_values;
  }

  public void setRepliesValues(java.util.ArrayList<RepliesValue> param) {
  this.replies_values = param;
  }

  public String getUsername() {
  return username;
  }

  public void setUsername(String param) {
  this.username = param;
  }
}
