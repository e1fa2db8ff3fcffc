/*
 * Fetches an RSS feed, keeps at most the first twenty items, and builds an Article from each item
 * that has a parsable date and a description; there is no thumbnail step. Dates are shifted back
 * one hour, a missing image falls back to a fixed logo, and a leading inline tag is cut from the
 * description. The constructor must run before fetchNineChannelData, which reports asynchronously
 * through NetworkCallback.
 */
package com.bravitix.israelrussiannews.network.managers;

import android.util.Log;

import com.bravitix.israelrussiannews.data.Article;
import com.bravitix.israelrussiannews.interfaces.NetworkCallback;
import com.bravitix.israelrussiannews.network.Feed;
import com.bravitix.israelrussiannews.network.FeedItem;
import com.bravitix.israelrussiannews.network.XmlInterceptor;
import com.bravitix.israelrussiannews.network.interfaces.RssAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class NineChannelRequestManager {

    private RssAdapter rssAdapter;
    /**
     * A cap on the items examined per fetch, not on the articles returned.
     */
    private static final int MAXIMUM_ITEMS = 20;

    public NineChannelRequestManager() {

        Retrofit rssRetrofit = new Retrofit.Builder()
                .baseUrl("http://9tv.co.il")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new XmlInterceptor())
                        .build()).build();
        rssAdapter = rssRetrofit.create(RssAdapter.class);

    }

    public void fetchNineChannelData(final NetworkCallback callback) {
        rssAdapter.getNineChannelFeed().enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                if (response == null || response.body() == null || response.body().getChannel() == null) {
                    callback.onFailure("error getting 9 channel data");
                    return;
                }

                ArrayList<Article> articles = new ArrayList<>();
                List<FeedItem> feeds = response.body().getChannel().getFeedItems();
                // For example, 35 items give 20 and 7 give 7; skipped items are not replaced, so
                // fewer than 20 articles can result.
                int feedsLimit = (feeds.size() < MAXIMUM_ITEMS) ? feeds.size() : MAXIMUM_ITEMS;
                for (int i = 0; i < feedsLimit; i++) {
                    FeedItem item = response.body().getChannel().getFeedItems().get(i);
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    format.setTimeZone(TimeZone.getDefault());
                    Date date = null;
                    try {
                        date = format.parse(item.getPubDate());
                        // Moves the parsed instant back one hour, so 09:15 becomes 08:15.
                        date.setHours(date.getHours() - 1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Unlike the thumbnail-downloading feeds, an unparsable date drops the item
                    // instead of using the current time; a null description drops it too.
                    if (date == null || item.getDescription() == null) {
                        continue;
                    }
                    // Items without an image URL get the site logo, so imageUrl is never null past
                    // this point.
                    String imageUrl = item.getImageUrl();
                    if (imageUrl == null) {
                        imageUrl = "http://9tv.co.il/images/_logo9sq80.png";
                    }
                    String desc = item.getDescription();

                    // drop a leading inline tag from the description
                    if (desc.contains("/>")) {
                        // Cuts after the first ">" plus one more character, e.g. "<img src=x />
                        // Text" becomes "Text"; this assumes a tag and a single separator lead the
                        // string, and a description that is only the tag becomes empty.
                        desc = desc.substring(Math.min(desc.indexOf(">") + 2, desc.length()));
                    }
                    // The title and description are passed on as the feed gives them, apart from
                    // the tag cut; no whitespace cleanup is done here.
                    Article article = new Article(
                            "NineChannel",
                            item.getTitle(),
                            desc,
                            item.getLink(),
                            date,
                            imageUrl,
                            "",
                            null, null, "9tv.co.il");
                    articles.add(article);
                }
                // Success is reported even when every item was skipped, giving an empty list.
                callback.onSuccess(articles);
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                // Logged as a warning with an empty tag before the failure is forwarded.
                Log.w("", " FAIL " + t.getLocalizedMessage());
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
