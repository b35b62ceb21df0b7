/*
 * Declares no fields or methods, so an instance carries no data. A JSON object mapped onto it
 * keeps none of its keys.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

public class ReviewLikeDislikeResponse {
}
