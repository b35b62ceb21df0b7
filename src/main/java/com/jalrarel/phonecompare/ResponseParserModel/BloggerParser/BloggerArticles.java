package com.jalrarel.phonecompare.ResponseParserModel.BloggerParser;

import com.jalrarel.phonecompare.ResponseParserModel.StoryResponse;

/**
 * One article of a blogger's list. Counts, flags and ids are all kept as text.
 */
public class BloggerArticles extends StoryResponse {
}
