/*
 * Retrofit GET declarations for RSS feeds, each parsed into a Feed; each manager's base URL picks
 * the host, so one interface serves several sites.
 */
package com.bravitix.israelrussiannews.network.interfaces;

import com.bravitix.israelrussiannews.network.Feed;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RssAdapter {

    @GET("/feed.rss")
    Call<Feed> getFeed();

    @GET("/3rdparty/mobile/rss/vesty/13148/")
    Call<Feed> getVestyFeed();


    @GET("/il/www/news/all")
    Call<Feed> getNewsRuFeed();

    @GET("/rss/mainfeed")
    Call<Feed> getNineChannelFeed();

    @GET("/rss/news.xml")
    Call<Feed> getIsraelInfoFeed();
}
