package com.bravitix.israelrussiannews.network;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * One RSS item. Every element is optional: the managers decide what a missing description means,
 * and a missing date reads as an empty, unparseable one. The image is the url attribute of the
 * item's enclosure.
 */
@Root(name = "item", strict = false)
public class FeedItem {

    /**
     * Title and link may be null; the managers pass them on as they are.
     */
    @Element(name = "title", required = false)
    private String title;

    @Element(name = "description", required = false)
    private String description;

    @Element(name = "link", required = false)
    private String link;

    @Element(name = "pubDate", required = false)
    private String pubDate = "";

    /**
     * The url attribute of the enclosure child. It is null when the item has no enclosure or the
     * enclosure has no url.
     */
    @Path("enclosure")
    @Attribute(name = "url", required = false)
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
