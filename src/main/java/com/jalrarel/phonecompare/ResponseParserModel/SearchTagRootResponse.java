package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * An article found by the tag search: the fields of an article search's result.
 */
public class SearchTagRootResponse extends SearchArticleRootResponse {
}
