/*
 * Parses the string as a URL, then rebuilds it through the multi-part URI constructor, which
 * quotes illegal characters in each part; a path "/a b.mp3" comes out as "/a%20b.mp3".
 */
package com.welleFen.sanjaymittalbhajans.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Percent-encodes the parts of a URL.
 */
public class SKURI {

    public static String encodedUrl(String url) throws MalformedURLException, URISyntaxException {
        URL parsed = new URL(url);
        URI uri = new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
                parsed.getPath(), parsed.getQuery(), parsed.getRef());
        return uri.toASCIIString();
    }
}
