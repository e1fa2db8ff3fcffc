/*
 * Rewrites the body of each HTTP response that passes through this OkHttp interceptor. The request
 * is forwarded unchanged. The response body is read as a string, a fixed set of HTML entities and
 * the « » characters are replaced or removed, and a copy of the response carrying the edited text
 * is returned for later parsing.
 */
package com.bravitix.israelrussiannews.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XmlInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();


        // string() reads the whole body into memory and closes it, so the original cannot be read
        // again and a replacement body is built below. replaceAll treats its first argument as a
        // regex; these patterns contain no special characters, so they match literally. For
        // example, "&laquo;Hi&raquo; &mdash; ok" becomes "Hi - ok".
        String resp = responseBody
                .string()
                .replaceAll("«","-")
                .replaceAll("»","-")
                .replaceAll("&quot;","")
                .replaceAll("&mdash;","-")
                .replaceAll("&laquo;","")
                .replaceAll("&raquo;","")
                .replaceAll("&ndash;","")
                .replaceAll("&ldquo;","")
                .replaceAll("&rdquo;","")
                .replaceAll("&para;","")
                .replaceAll("&middot;","")
                .replaceAll("&lsquo;","")
                .replaceAll("&rsquo;","")
                .replaceAll("&sbquo;","")
                .replaceAll("&ldquo;","")
                .replaceAll("&rdquo;","")
                .replaceAll("&bdquo;","")
                .replaceAll("&euro;","")
                .replaceAll("&lt;","")
                .replaceAll("&gt;","")
                .replaceAll("&le;","")
                .replaceAll("&ge;","")
                .replaceAll("&trade;","")
                .replaceAll("&bull;","");
        // Reuses the original content type, so the media type and charset declared for the edited
        // text match the source.
        ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(),resp);
        // newBuilder copies status, headers and the other response fields, so only the body
        // changes.
        response = response.newBuilder()
                .body(newResponseBody)
                .build();
        return response;
    }
}
