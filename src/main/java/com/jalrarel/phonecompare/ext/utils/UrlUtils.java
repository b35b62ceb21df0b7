package com.jalrarel.phonecompare.ext.utils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * URL helper of the share links.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Adds one "name=value" pair to the query of the URL, after any query it already has, e.g.
     * ("https://shop.example/p?id=1", "tag=x") gives "https://shop.example/p?id=1&tag=x". The path
     * and fragment are kept.
     */
    public static URI appendQuery(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);
        String query = oldUri.getQuery();
        query = query == null ? appendQuery : query + "&" + appendQuery;
        return new URI(oldUri.getScheme(), oldUri.getAuthority(), oldUri.getPath(), query, oldUri.getFragment());
    }
}
