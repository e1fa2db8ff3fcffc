/*
 * Downloads one RSS feed, examines up to twenty items in order, and turns each one with a parsable
 * date and a non-null description into an Article; there is no thumbnail download. Publication
 * times move back an hour, missing images become a fixed logo, and a description containing "/>"
 * loses its leading tag. Results go asynchronously to NetworkCallback, and the constructor must
 * build the adapter first.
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

public class VestyRequestManager {


    private RssAdapter rssAdapter;
    /**
     * An upper bound on the feed items looked at per fetch; skipped items still count toward it.
     */
    private static final int MAXIMUM_ITEMS = 20;
    public VestyRequestManager() {

        // The base URL ends in a slash and the adapter paths start with one; Retrofit resolves
        // such an absolute path against the host root.
        Retrofit rssRetrofit = new Retrofit.Builder()
                .baseUrl("https://www.vesty.co.il/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new XmlInterceptor())
                        .build()).build();
        rssAdapter = rssRetrofit.create(RssAdapter.class);

    }

    public void fetchVestyData(final NetworkCallback callback) {
        rssAdapter.getVestyFeed().enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                // A missing body or channel, as on an error status, goes to onFailure.
                if (response == null || response.body() == null || response.body().getChannel() == null) {
                    callback.onFailure("error getting 9 channel data");
                    return;
                }

                ArrayList<Article> articles = new ArrayList<>();
                List<FeedItem> feeds = response.body().getChannel().getFeedItems();
                // Same as Math.min(size, 20): a 3-item feed yields 3 iterations and a 50-item feed
                // yields 20.
                int feedsLimit = (feeds.size() < MAXIMUM_ITEMS) ? feeds.size() : MAXIMUM_ITEMS;
                for (int i = 0; i < feedsLimit; i++) {
                    FeedItem item = response.body().getChannel().getFeedItems().get(i);
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    format.setTimeZone(TimeZone.getDefault());
                    Date date = null;
                    try {
                        date = format.parse(item.getPubDate());
                        // Shifts each parsed time one hour earlier before it is stored in the
                        // Article.
                        date.setHours(date.getHours() - 1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Items with no parsable date or no description are skipped, not given
                    // defaults.
                    if (date == null || item.getDescription() == null) {
                        continue;
                    }
                    // A null image URL becomes the site logo, so every article carries an image
                    // address.
                    String imageUrl = item.getImageUrl();
                    if (imageUrl == null) {
                        imageUrl = "https://www.vesty.co.il/Common/images/site_logos/vesty_logo.png";
                    }
                    String desc = item.getDescription();

                    // drop a leading inline tag from the description
                    if (desc.contains("/>")) {
                        // Drops everything up to the first ">" and the character after it, e.g.
                        // "<br/> News" becomes "News" and a bare "<br/>" becomes "".
                        desc = desc.substring(Math.min(desc.indexOf(">") + 2, desc.length()));
                    }
                    // The title goes in unmodified; the source label and the domain are fixed for
                    // this feed.
                    Article article = new Article(
                            "Vesty",
                            item.getTitle(),
                            desc,
                            item.getLink(),
                            date,
                            imageUrl,
                            "",
                            null, null, "vesty.co.il");
                    articles.add(article);
                }
                // Called even if the list is empty.
                callback.onSuccess(articles);
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                Log.w("", " FAIL " + t.getLocalizedMessage());
                // After a warning log, the throwable's localized message goes to the callback.
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
