/*
 * Fetches each article's web page on a background thread, takes its og:image meta tag and stores
 * that URL on the article, then reports to a callback on the main thread. The list is changed in
 * place, and execute(callback) sets the callback and starts the task.
 */
package com.bravitix.israelrussiannews.thumbnailDownloader;

import android.os.AsyncTask;

import com.bravitix.israelrussiannews.data.Article;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AsyncThumbnailDownloader extends AsyncTask<Void, Void, Boolean> {
    private ArrayList<Article> articles;
    private AsyncDownloaderCallback mCallback;
    public AsyncThumbnailDownloader(ArrayList<Article> list) {
        articles = list;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result = false;
        try {
            // A failing page ends the whole loop and the task reports failure, though earlier
            // articles keep the URLs already set.
            for(int i = 0; i < articles.size(); i++){
                Document doc = Jsoup.connect(articles.get(i).getLink()).get();
                Elements elements = doc.select("meta");
                for(Element ele : elements){
                    if(!ele.attr("property").equalsIgnoreCase("og:image")) continue;

                    String link = ele.attr("content");
                    if(link.contains("//")) {
                        link = "http://" + link.substring(link.indexOf("//") + 2);
                    }
                    articles.get(i).setImageURL(link);
                    // Only the first og:image tag counts.
                    break;
                }
            }
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }



    @Override
    protected void onPostExecute(Boolean result) {
        if(result){
            mCallback.onDownloaded(articles);
            //At this point we have the thumbnails in articles
        } else {
            mCallback.failed();
        }
    }

    /**
     * Stores the callback before starting so onPostExecute can reach it.
     */
    public void execute(AsyncDownloaderCallback callback){
        mCallback = callback;
        execute();
    }
}
