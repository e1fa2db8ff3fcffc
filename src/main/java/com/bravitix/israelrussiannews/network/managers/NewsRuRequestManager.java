/*
 * Fetches one RSS feed through Retrofit and converts each item to an Article with an adjusted
 * publication date, whitespace-cleaned text and a fixed icon. The list then goes to
 * AsyncThumbnailDownloader before the result is reported through NetworkCallback. The constructor
 * builds the adapter that the fetch method needs, and every result is delivered asynchronously to
 * the callback.
 */
package com.bravitix.israelrussiannews.network.managers;

import com.bravitix.israelrussiannews.data.Article;
import com.bravitix.israelrussiannews.interfaces.NetworkCallback;
import com.bravitix.israelrussiannews.network.Feed;
import com.bravitix.israelrussiannews.network.FeedItem;
import com.bravitix.israelrussiannews.network.XmlInterceptor;
import com.bravitix.israelrussiannews.network.interfaces.RssAdapter;
import com.bravitix.israelrussiannews.thumbnailDownloader.AsyncDownloaderCallback;
import com.bravitix.israelrussiannews.thumbnailDownloader.AsyncThumbnailDownloader;

import java.text.DateFormat;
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

public class NewsRuRequestManager {

    /**
     * Set once in the constructor and shared by every fetch made from this instance.
     */
    private RssAdapter rssAdapter;

    public NewsRuRequestManager() {

        // XmlInterceptor sits on the OkHttp client and SimpleXml decodes the body into a Feed; the
        // base URL has no trailing slash, and the adapter paths start with one.
        Retrofit rssRetrofit = new Retrofit.Builder()
                .baseUrl("https://www.newsru.co.il")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new XmlInterceptor())
                        .build()).build();
        rssAdapter = rssRetrofit.create(RssAdapter.class);

    }

    /**
     * Returns right after enqueuing; the outcome arrives later on the callback.
     */
    public void fetchNewsRuData(final NetworkCallback callback) {
        rssAdapter.getNewsRuFeed().enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                // A null body or channel is reported through onFailure with a fixed message.
                if (response == null || response.body() == null || response.body().getChannel() == null) {
                    callback.onFailure("error getting news ru channel data");
                    return;
                }

                final ArrayList<Article> articles = new ArrayList<>();
                List<FeedItem> items = response.body().getChannel().getFeedItems();
                for (FeedItem item : items) {
                    // The pattern takes English day and month names and a zone name, so the parsed
                    // Date is an absolute instant.
                    DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    Date date = null;
                    try {
                        date = format.parse(item.getPubDate());
                        // Parsed publication time is moved back one hour, e.g. 12:30 becomes
                        // 11:30; a failed parse or a missing date skips this and falls to the
                        // current time below.
                        date.setHours(date.getHours() - 1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // An unparsable date falls back to the fetch time instead of dropping the
                    // item.
                    if (date == null) {
                        date = new Date(System.currentTimeMillis() );
                    }
                    // replaceAll is regex-based here: "\n  Title" first becomes "  Title", then
                    // the ^\s+ pass yields "Title". The description gets the same cleanup, with
                    // null turned into an empty string.
                    Article article = new Article("NewsRu",
                            item.getTitle().replaceAll("\n", "").replaceAll("^\\s+", ""),
                            (item.getDescription() == null ? "" : item.getDescription())
                                    .replaceAll("\n", "")
                                    .replaceAll("^\\s+", ""),
                            item.getLink(),
                            date,
                            "http://static.newsru.com/v2/img/d100-75/newsrucom.png",
                            "", null, null, "newsru.co.il");
                    articles.add(article);
                }

                // Thumbnails are fetched for the whole list before anything is reported.
                AsyncThumbnailDownloader asyncThumbnailDownloader = new AsyncThumbnailDownloader(articles);
                asyncThumbnailDownloader.execute(new AsyncDownloaderCallback() {
                    @Override
                    public void onDownloaded(ArrayList<Article> articlesWithImages) {
                        for (Article article : articlesWithImages) {
                            // Mobile link: every "www" in the URL becomes "m".
                            article.setLink(article.getLink().replace("www", "m"));
                        }
                        callback.onSuccess(articlesWithImages);
                    }

                    @Override
                    public void failed() {
                        // On thumbnail failure the original articles are still delivered as
                        // success, with their links unchanged.
                        callback.onSuccess(articles);
                    }
                });

            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                // Network or conversion errors report the throwable's localized message.
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
