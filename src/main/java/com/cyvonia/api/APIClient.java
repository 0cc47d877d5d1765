package com.cyvonia.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvonia.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit once, from the base URL in R.string.api_base_url. Callbacks are posted
 * to the main thread, as the activities touch their views in them.
 */
public class APIClient {

    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }
}
