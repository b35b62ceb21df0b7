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
        String query = oldUri.getRawQuery();
        String added = new URI(null, null, null, appendQuery, null).getRawQuery();
        query = query == null ? added : query + "&" + added;
        StringBuilder sb = new StringBuilder();
        if (oldUri.getScheme() != null) {
            sb.append(oldUri.getScheme()).append(':');
        }
        if (oldUri.getRawAuthority() != null) {
            sb.append("//").append(oldUri.getRawAuthority());
        }
        if (oldUri.getRawPath() != null) {
            sb.append(oldUri.getRawPath());
        }
        sb.append('?').append(query);
        if (oldUri.getRawFragment() != null) {
            sb.append('#').append(oldUri.getRawFragment());
        }
        return new URI(sb.toString());
    }
}
