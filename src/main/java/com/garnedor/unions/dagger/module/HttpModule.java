/*
 * Builds the network stack once per singleton component. It provides fresh Retrofit and OkHttp
 * builders, and a client whose network interceptor wraps tagged download responses so that reading
 * them posts progress on RxBus. It also builds a Retrofit on that client with Gson and RxJava 2
 * adapters, and the UnionsApi created from it.
 */
package com.garnedor.unions.dagger.module;

import com.garnedor.unions.app.Constants;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.dagger.qualifier.UnionsUrl;
import com.garnedor.unions.module.event.ProgressEvent;
import com.garnedor.unions.module.http.UnionsApi;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * 基础域名可由系统属性 unions.baseUrl 指定（如本机的后台替身），默认 UnionsApi.BASE_URL
     */
    private static final String BASE_URL_PROPERTY = "unions.baseUrl";

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * 带下载请求头的响应换成边读边通过RxBus报告进度的body
     */
    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // The tag is the value of the download header on the request; requests without it, and
            // responses without a body, pass through unchanged.
            String tag = chain.request().header(Constants.DOWNLOAD_HEADER);
            if (tag == null || response.body() == null) {
                return response;
            }
            // Only the body is replaced, and the code and headers are kept from the original
            // response.
            return response.newBuilder().body(progressBody(response.body(), tag)).build();
        }).build();
    }

    @Singleton
    @Provides
    @UnionsUrl
    Retrofit provideUnionsRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // The system property is read when this provider first runs, so setting it later has no
        // effect on the singleton.
        return builder.baseUrl(System.getProperty(BASE_URL_PROPERTY, UnionsApi.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    UnionsApi provideUnionsService(@UnionsUrl Retrofit retrofit) {
        return retrofit.create(UnionsApi.class);
    }

    private static ResponseBody progressBody(ResponseBody body, String tag) {
        long total = body.contentLength();
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            private long read;
            // Starts at -1 so the first read always posts, even when it gives 0.
            private int percent = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                read += n == -1 ? 0 : n;
                // Example: with total 1000, reads of 300 and 700 post 30 and then 100, and the
                // final -1 read leaves 100 unchanged and posts nothing. With an unknown length
                // (total -1), each read gives 0 until the end, which gives 100.
                int now = total > 0 ? (int) (read * 100 / total) : (n == -1 ? 100 : 0);
                // Posting only on a change sends at most one event per percent value, since the
                // count only grows.
                if (now != percent) {
                    percent = now;
                    RxBus.getDefault().post(new ProgressEvent().setTag(tag).setProgress(now));
                }
                return n;
            }
        });
        // Keeping the original content type and length lets readers of the new body still see the
        // size.
        return ResponseBody.create(body.contentType(), total, source);
    }
}
