package com.bravitix.israelrussiannews.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SimpleXML model of an RSS document. The channel is optional, so a feed without one reaches the
 * managers' failure path instead of a parse error.
 */
@Root(name = "rss", strict = false)
public class Feed {

    @Element(name = "channel", required = false)
    private FeedChannel channel;

    /**
     * Null when the document has no channel element.
     */
    public FeedChannel getChannel() {
        return channel;
    }
}
