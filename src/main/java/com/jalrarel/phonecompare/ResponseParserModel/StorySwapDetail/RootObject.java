package com.jalrarel.phonecompare.ResponseParserModel.StorySwapDetail;

import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.ResponseParserModel.Comments_values;

import java.util.List;

/**
 * Detail of a multi-image story: its swipe images, counts, like state and comments. The like
 * fields are updated in place after a like or unlike. Counts are kept as text.
 */
public class RootObject {

  private List<Entity_Stories.MultipleImage> multiple_images;
  private String comments;
  private String likes;
  private String is_like;
  private String like_id;
  private Comments_values[] comments_value;

  public List<Entity_Stories.MultipleImage> getMultipleImages() {
  return multiple_images;
  }

  public String getComments() {
  return comments;
  }

  public String getLikes() {
  return likes;
  }

  public void setLikes(String param) {
  this.likes = param;
  }

  public String getIsLike() {
  return is_like;
  }

  public void setIsLike(String param) {
  this.is_like = param;
  }

  public String getLikeId() {
  return like_id;
  }

  public void setLikeId(String param) {
  this.like_id = param;
  }

  public Comments_values[] getCommentsValue() {
  return comments_value;
  }
}
