/*
 * Fetches one RSS feed with Retrofit and SimpleXML, through an HTTP client that carries
 * XmlInterceptor, and turns its items into Article objects for a NetworkCallback.
 * fetchDetkiCOILData enqueues the request. On an answer it reads at most the first MAXIMUM_ITEMS
 * items and parses each pubDate in the RFC 822 style RSS uses. It drops items without a date or a
 * description and fills in a fallback image when the enclosure is missing. Kept items stay in feed
 * order, and the caller gets either the list or an error string.
 */
package com.bravitix.israelrussiannews.network.managers;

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

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class DetkiRequestManager {

    private RssAdapter rssAdapter;
    /**
     * At most 20 feed items are read; items with a bad date or no description are skipped.
     */
    private static final int MAXIMUM_ITEMS = 20;

    public DetkiRequestManager() {

        Retrofit rssRetrofit = new Retrofit.Builder()
                .baseUrl("https://www.detki.co.il/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new XmlInterceptor())
                        .build()).build();
        rssAdapter = rssRetrofit.create(RssAdapter.class);

    }

    public void fetchDetkiCOILData(final NetworkCallback callback) {
        rssAdapter.getFeed().enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                // A response with no body or no channel is reported as a failure rather than as an
                // empty list.
                if (response == null || response.body() == null || response.body().getChannel() == null) {
                    callback.onFailure("error getting detki data");
                    return;
                }

                ArrayList<Article> articles = new ArrayList<>();
                List<FeedItem> feeds = response.body().getChannel().getFeedItems();
                // The limit counts items read, not articles kept: with 25 items, 3 of them undated
                // among the first 20, the result is 17 articles.
                int feedsLimit = Math.min(feeds.size(), MAXIMUM_ITEMS);
                for (int i = 0; i < feedsLimit; i++) {
                    FeedItem item = feeds.get(i);
                    // Locale.ENGLISH lets day and month names such as "Mon" and "Dec" parse
                    // whatever the device locale; the zone in the text sets the instant.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    Date date = null;
                    try {
                        // A missing pubDate keeps its empty default, which throws ParseException
                        // and leaves date null, so the item is skipped below.
                        date = format.parse(item.getPubDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date == null || item.getDescription() == null) {
                        continue;
                    }
                    String imageUrl = item.getImageUrl();
                    // An item without an enclosure url gets the site logo, so every kept article
                    // has an image.
                    if (imageUrl == null) {
                        imageUrl = "https://www.detki.co.il/images/logo.png";
                    }
                    // Only the description is trimmed; title and link pass through as parsed, even
                    // when null, next to the fixed strings in this call.
                    articles.add(new Article("Detki", item.getTitle(), item.getDescription().trim(),
                            item.getLink(), date, imageUrl, "", null, null, "detki.co.il"));
                }
                // This is reached even when every item was skipped, so an empty list still counts
                // as a success.
                callback.onSuccess(articles);
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
