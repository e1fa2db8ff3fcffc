/*
 * Downloads one RSS feed over Retrofit and turns each item into an Article with a parsed date, a
 * cleaned title and description, and a fixed icon. The list then goes to AsyncThumbnailDownloader
 * before the result is reported through NetworkCallback. The constructor must run first, since it
 * builds the adapter that the fetch method uses. All results arrive asynchronously on the
 * callback; nothing is returned.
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

public class IsraelInfoRequestManager {

    /**
     * Created once in the constructor and bound to the feed host, with the SimpleXml converter and
     * XmlInterceptor on its client.
     */
    private RssAdapter rssAdapter;

    public IsraelInfoRequestManager() {

        Retrofit rssRetrofit = new Retrofit.Builder()
                .baseUrl("https://news.israelinfo.co.il/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new XmlInterceptor())
                        .build()).build();
        rssAdapter = rssRetrofit.create(RssAdapter.class);

    }

    /**
     * Enqueues the feed request and returns at once; the callback later gets onSuccess with the
     * articles or onFailure with a message.
     */
    public void fetchIsraelInfoData(final NetworkCallback callback) {
        rssAdapter.getIsraelInfoFeed().enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                // A missing body or channel, as from an error status, ends in onFailure with no
                // articles.
                if (response == null || response.body() == null || response.body().getChannel() == null) {
                    callback.onFailure("error getting news ru channel data");
                    return;
                }

                final ArrayList<Article> articles = new ArrayList<>();
                List<FeedItem> items = response.body().getChannel().getFeedItems();
                for (FeedItem item : items) {
                    // A new formatter is made for each item; the pattern expects RFC 822 style
                    // text, with English day and month names, then the time and a zone name.
                    DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    Date date = null;
                    try {
                        date = format.parse(item.getPubDate());
                        date.setHours(date.getHours());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // An unparsable date falls back to the current time, so the item is kept,
                    // stamped with the fetch time.
                    if (date == null) {
                        date = new Date(System.currentTimeMillis() );
                    }
                    // The title loses its newlines and leading whitespace. The description, empty
                    // when absent, loses its CDATA markers and newlines and is trimmed. Every
                    // article gets the same site icon.
                    Article article = new Article("IsraelInfo",
                            item.getTitle().replaceAll("\n", "").replaceAll("^\\s+", "")
                            ,
                            (item.getDescription() == null ? "" : item.getDescription())
                                    .replace("<![CDATA[", "")
                                    .replace("![CDATA[", "")
                                    .replace("]]", "")
                                    .replace("\n", "")
                                    .replace("^\\s+", "").trim(),
                            item.getLink(),
                            date,
                            "https://news-static.israelinfo.co.il/images/icons/apple-touch-icon.png",
                            "", null, null, "israelinfo.co.il");
                    articles.add(article);
                }

                AsyncThumbnailDownloader asyncThumbnailDownloader = new AsyncThumbnailDownloader(articles);
                asyncThumbnailDownloader.execute(new AsyncDownloaderCallback() {
                    @Override
                    public void onDownloaded(ArrayList<Article> articlesWithImages) {
                        for (Article article : articlesWithImages) {
                            article.setLink(article.getLink().replace("www", "m"));
                        }
                        callback.onSuccess(articlesWithImages);
                    }

                    @Override
                    public void failed() {
                        // A thumbnail failure still counts as success: the original list is sent,
                        // without the link rewrite.
                        callback.onSuccess(articles);
                    }
                });

            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                // Transport failures pass on the throwable's localized message.
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
