/*
 * Shows the videos of one category chosen on the previous screen. onCreate reads the category id
 * and name from the launching Intent, puts the name into a custom action-bar view, starts the ad
 * SDK with auto interstitials, then calls getVideoList. The request runs asynchronously; its
 * callback fills videoList and attaches a VidListAdapter that receives this activity as its
 * RecyclerViewCallBack. A tap on a row comes back through OnItemClick, which looks the row up in
 * videoList and opens PreviewActivity with the video id, title and category id.
 */
package com.cyvonia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonia.adapter.VidListAdapter;
import com.cyvonia.api.APIClient;
import com.cyvonia.api.APIInterface;
import com.cyvonia.callback.RecyclerViewCallBack;
import com.cyvonia.pojo.vidlist.DataItem;
import com.cyvonia.pojo.vidlist.VidResponse;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListActivity extends AppCompatActivity  implements RecyclerViewCallBack{

    List<DataItem> videoList;
    RecyclerView recycle_list_view;
    TextView txt_category;
    /**
     * Both start empty, but onCreate overwrites them with the Intent extras, which are null if the
     * launcher did not supply them.
     */
    String str_cat_id = "", str_cat_name = "";

    /**
     * The ad object is bound to this activity and is created when the field is initialised, before
     * onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        StartAppSDK.setTestAdsEnabled(false);
        getSupportActionBar();

        // The view is inflated with no parent, so its layout params come only from setCustomView
        // below.
        View customView = getLayoutInflater().inflate(R.layout.cat_txt_layout, null);

        // DISPLAY_SHOW_CUSTOM is the sole option here, so the default title is not shown and the
        // category name appears only in the custom view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getSupportActionBar().setCustomView(customView, params);

        str_cat_id = getIntent().getStringExtra("category_id");
        str_cat_name = getIntent().getStringExtra("category_name");

        TextView existTextView = customView.findViewById(R.id.cat_txt_header);

        // Prefixing with "" turns a null name into the text "null" instead of passing null to
        // setText.
        existTextView.setText(""+str_cat_name);

        recycle_list_view  = findViewById(R.id.recycle_list_view);

        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false);

        StartAppAd.enableAutoInterstitial();
        // The SDK is asked to show an interstitial by itself after every two activity transitions,
        // with no further call from this class.
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setActivitiesBetweenAds(2));

        getVideoList();
    }

    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(ListActivity.this, PreviewActivity.class);
            intent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
            intent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
            intent.putExtra("category_id", ""+str_cat_id);
            startActivity(intent);
        }
    }

    public void getVideoList() {

        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

        Map<String, String> params = new HashMap<String, String>();

        // The category id is sent as a request parameter; ""+ gives the string "null" when the
        // extra was missing.
        params.put("category_id", ""+str_cat_id);

        Call<VidResponse> getListResponse = apiInterface.getVideoLists("/111/blouse_hindi_videos_api.php", params);
        getListResponse.enqueue(new Callback<VidResponse>() {
            @Override
            public void onResponse(Call<VidResponse> call, Response<VidResponse> response) {

                videoList = new ArrayList<>();
                if (response.body() == null) {
                    // An error status comes without a body; the list then stays empty.
                    return;
                }
                // This replaces the empty list created above, so OnItemClick indexes the same list
                // that the adapter displays.
                videoList = response.body().getData();

                // "list" and this activity are handed to the adapter; the activity is the callback
                // that receives row taps.
                RecyclerView.Adapter mAdapter = new VidListAdapter(ListActivity.this, videoList, str_cat_id, "list",ListActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycle_list_view.setLayoutManager(layoutManager);
                // A fixed size lets the RecyclerView skip relayout when only the item contents
                // change.
                recycle_list_view.setHasFixedSize(true);

                recycle_list_view.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(Call<VidResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // position is an index into videoList, in the adapter's row order.
        Log.d("ItemClicked List: ", " - - "+ position);

        Intent intent = new Intent(ListActivity.this, PreviewActivity.class);
        intent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", ""+str_cat_id);
        startActivity(intent);
    }

}
