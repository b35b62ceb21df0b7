/*
 * Carries one int flag with a getter and setter; it reads 0 until set and nothing here checks its
 * range.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PriceParser;

public class Status {
  private int affiliate_mapped_data_is_available;

  public int getAffiliateMappedDataIsAvailable() {
  return affiliate_mapped_data_is_available;
  }

  public void setAffiliateMappedDataIsAvailable(int param) {
  this.affiliate_mapped_data_is_available = param;
  }
}
