package com.bravitix.israelrussiannews.network;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The channel of an RSS feed; only its items are read.
 */
@Root(name = "channel", strict = false)
public class FeedChannel {

    /**
     * The items sit directly in the channel. With none present, the list keeps its empty default
     * rather than null.
     */
    @ElementList(entry = "item", inline = true, required = false)
    private List<FeedItem> feedItems = new ArrayList<>();

    public List<FeedItem> getFeedItems() {
        return feedItems;
    }
}
