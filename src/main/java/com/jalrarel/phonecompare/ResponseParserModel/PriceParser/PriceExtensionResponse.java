package com.jalrarel.phonecompare.ResponseParserModel.PriceParser;

import java.util.ArrayList;

/**
 * The price tabs of a phone: the affiliates to search and whether mapped deals exist.
 */
public class PriceExtensionResponse {

  private ArrayList<Affiliates> data;
  private Status status;

  public ArrayList<Affiliates> getData() {
  return data;
  }

  public Status getStatus() {
  return status;
  }
}
