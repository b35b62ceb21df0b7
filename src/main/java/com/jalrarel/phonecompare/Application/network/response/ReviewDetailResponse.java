package com.jalrarel.phonecompare.Application.network.response;

/**
 * A review as the review screen reads it (show_detailed_review_v2): the same record as
 * NotificationDetailResponse, which holds its fields.
 */
public class ReviewDetailResponse extends NotificationDetailResponse {
}
