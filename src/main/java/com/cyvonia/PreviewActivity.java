/*
 * Shows one chosen video as a thumbnail with its title, above a list of that category's videos.
 * onCreate reads the video id, title and category id from the Intent, loads the thumbnail built
 * from the video id, and wires a tap on it to VidActivity with the same three extras. getVideoList
 * then fetches the category's videos asynchronously and binds a VidAdapter, with this activity as
 * its RecyclerViewCallBack. A tap on a list row comes back through OnItemClick and opens
 * RelatedActivity with that row's own id, title and category.
 */
package com.cyvonia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonia.adapter.VidAdapter;
import com.cyvonia.api.APIClient;
import com.cyvonia.api.APIInterface;
import com.cyvonia.callback.RecyclerViewCallBack;
import com.cyvonia.pojo.vidlist.DataItem;
import com.cyvonia.pojo.vidlist.VidResponse;
import com.squareup.picasso.Picasso;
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

public class PreviewActivity extends AppCompatActivity implements RecyclerViewCallBack{
    ImageView bvpreview;
    TextView vid_txt;
    RecyclerView recycle_list_view;
    /**
     * Kept as a field; it is built only when a response with a body arrives.
     */
    VidAdapter adapter;
    String video_id, video_title, category_id;

    /**
     * Set by the response callback; OnItemClick reads it by row position.
     */
    List<DataItem> videoList;

    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        StartAppSDK.setTestAdsEnabled(false);
        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");

        bvpreview = findViewById(R.id.bvpreview);
        vid_txt = findViewById(R.id.vid_txt);
        recycle_list_view = findViewById(R.id.recycle_list_view);
        // A missing title extra shows as the text "null".
        vid_txt.setText(""+video_title);

        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false);

        StartAppAd.enableAutoInterstitial();
        // Interstitials are shown automatically after every two activity transitions, the same
        // setting ListActivity uses.
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setActivitiesBetweenAds(2));

        // The video id becomes a path segment of the thumbnail image address; a null id puts the
        // literal segment "null" there instead.
        String thumb_image = "https://img.youtube.com/vi/"+video_id+"/0.jpg";

        Log.d("YouTube Video items : ", " - - "+thumb_image);

        // On any load failure Picasso shows the launcher icon in place of the thumbnail.
        Picasso.get()
                .load(thumb_image)
                .error(getResources().getDrawable(R.mipmap.ic_launcher))
                .into(bvpreview);

        bvpreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A thumbnail tap passes on the values from this screen's Intent unchanged, each
                // turned into a string with ""+.
                Intent intent = new Intent(PreviewActivity.this, VidActivity.class);
                intent.putExtra("video_id", ""+video_id);
                intent.putExtra("video_title", ""+video_title);
                intent.putExtra("category_id", ""+category_id);
                startActivity(intent);
            }
        });
        getVideoList();
    }

    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(PreviewActivity.this, RelatedActivity.class);
            intent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
            intent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
            intent.putExtra("category_id", ""+videoList.get(position).getCategoryId());
            startActivity(intent);
        }
    }

    public void getVideoList() {


        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

        Map<String, String> params = new HashMap<String, String>();

        // The category id from the Intent is used, so the list shows the category of the current
        // video.
        params.put("category_id", ""+category_id);

        Call<VidResponse> getListResponse = apiInterface.getVideoLists("/111/blouse_hindi_videos_api.php", params);
        getListResponse.enqueue(new Callback<VidResponse>() {
            @Override
            public void onResponse(Call<VidResponse> call, Response<VidResponse> response) {

                videoList = new ArrayList<>();
                if (response.body() == null) {
                    // An error status comes without a body; the list then stays empty.
                    return;
                }
                videoList = response.body().getData();

                // "video" and this activity are handed to the adapter; the activity receives row
                // taps through OnItemClick.
                adapter = new VidAdapter(PreviewActivity.this, videoList, category_id, "video",PreviewActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycle_list_view.setLayoutManager(layoutManager);
                recycle_list_view.setHasFixedSize(true);

                recycle_list_view.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<VidResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void OnItemClick(int position) {
        Log.d("ItemClicked Video: ", " - - "+ position);

        Intent intent = new Intent(PreviewActivity.this, RelatedActivity.class);
        intent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
        // The category is taken from the tapped item, not from this screen's category_id.
        intent.putExtra("category_id", ""+videoList.get(position).getCategoryId());
        startActivity(intent);
    }
}
