/*
 * Holds one affiliate's id, name, deals URL, search URL and search URL separator as plain values,
 * with a getter and setter per field and no validation, so each setter stores its argument as
 * given, null included.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PriceParser;

public class Affiliates {
  private String affiliate_deals_url;
  /**
   * A primitive int, so it reads 0 rather than null when never set.
   */
  private int affiliate_id;
  private String affiliate_name;
  private String affiliate_search_url;
  private String separator_for_affiliate_search_url;

  public String getAffiliateDealsUrl() {
  return affiliate_deals_url;
  }

  public void setAffiliateDealsUrl(String param) {
  this.affiliate_deals_url = param;
  }

  public int getAffiliateId() {
  return affiliate_id;
  }

  public void setAffiliateId(int param) {
  this.affiliate_id = param;
  }

  public String getAffiliateName() {
  return affiliate_name;
  }

  public void setAffiliateName(String param) {
  this.affiliate_name = param;
  }

  public String getAffiliateSearchUrl() {
  return affiliate_search_url;
  }

  public void setAffiliateSearchUrl(String param) {
  this.affiliate_search_url = param;
  }

  public String getSeparatorForAffiliateSearchUrl() {
  return separator_for_affiliate_search_url;
  }

  public void setSeparatorForAffiliateSearchUrl(String param) {
  this.separator_for_affiliate_search_url = param;
  }
}
