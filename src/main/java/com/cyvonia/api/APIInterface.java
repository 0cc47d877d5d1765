/*
 * Declares the Retrofit HTTP calls: a fixed-path GET that returns the category list, and a GET
 * whose endpoint and query parameters the caller supplies.
 */
package com.cyvonia.api;

import com.cyvonia.pojo.cat.CatResponse;
import com.cyvonia.pojo.vidlist.VidResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIInterface {

    @GET("/111/blouse_hindi_categories_api.php")
    Call<CatResponse>getCategory();

    @GET
    Call<VidResponse>getVideoLists(@Url String access_url, @QueryMap Map<String, String> stringMap);

}
