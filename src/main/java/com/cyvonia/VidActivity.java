/*
 * Plays one YouTube video and lists others from the same category beneath it. onCreate reads the
 * video id, title and category id from the launching intent, ties the player view to the activity
 * lifecycle, sets up the ad SDK's automatic interstitials, and registers player listeners that
 * load the video once the player is ready and switch orientation for full screen. It then calls
 * getVideoList, which posts the category id through Retrofit and, when the response has a body,
 * fills videoList and binds it to a VidAdapter. A row tap comes back through OnItemClick, which
 * opens RelatedActivity for that row.
 */
package com.cyvonia;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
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

public class VidActivity extends AppCompatActivity implements RecyclerViewCallBack {

    /**
     * Built with this activity as its context when the field is initialized; startAppAd(int)
     * checks isReady() on it before showing anything.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Filled from the intent extras in onCreate; category_id is also sent in the request body of
     * getVideoList.
     */
    String video_id,video_title,category_id;
    VidAdapter adapter;
    RecyclerView recycle_list_view;
    /**
     * Null until getVideoList's callback runs, then an empty list, then the response data when a
     * body is present; OnItemClick and startAppAd index into it by adapter position.
     */
    List<DataItem> videoList;
    YouTubePlayerView yt_vid;
    TextView vid_txt;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vid);
        StartAppSDK.setTestAdsEnabled(false);
        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");

        vid_txt = findViewById(R.id.vid_txt);
        yt_vid = findViewById(R.id.yt_vid);

        recycle_list_view = findViewById(R.id.recycle_list_view);

        // Registering the player view as a lifecycle observer lets it receive the activity's
        // lifecycle events; onDestroy still calls release() directly.
        getLifecycle().addObserver(yt_vid);

        // A missing title extra shows as the text "null", because string concatenation turns a
        // null reference into that word.
        vid_txt.setText("" + video_title);


        // The app id comes from the startAppId string resource, and initialization runs before the
        // auto-interstitial settings below.
        StartAppSDK.init(this, getApplication().getString(R.string.startAppId) , false);
        StartAppAd.enableAutoInterstitial();
        // Sets the SDK's count of activities between automatic interstitials to 2.
        StartAppAd.setAutoInterstitialPreferences ( new AutoInterstitialPreferences()
                .setActivitiesBetweenAds( 2 ) );


        yt_vid.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {
                super.onApiChange(youTubePlayer);
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError playerError) {
                super.onError(youTubePlayer, playerError);
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);

                // The video is loaded only once the player reports ready, starting at second 0; an
                // empty id leaves the player idle.
                if (!video_id.isEmpty()) {
                    youTubePlayer.loadVideo(video_id, 0);
                }

                Log.d("ItemClicked Ready: ", " - - Here ");

            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {
                super.onVideoDuration(youTubePlayer, v);
            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String s) {
                super.onVideoId(youTubePlayer, s);
            }
        });

        yt_vid.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {

                Log.d("ItemClicked Video: ", " - - Entry Here ");
                // Full screen forces landscape and stretches the player to the parent's height.
                // Exit restores portrait and wrap-content height.
                VidActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                yt_vid.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                VidActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                yt_vid.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });

        // The list request starts last, after every view it fills has been looked up.
        getVideoList();


    }

    private void addFullScreenListenerToPlayer() {
    }


    /**
     * Shows the interstitial when one is loaded; otherwise shows a toast and opens RelatedActivity
     * for the row at pos with the same extras OnItemClick sends. When the ad is shown, no activity
     * is started here.
     */
    private void startAppAd(int pos) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(VidActivity.this, "Ad did not load", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(VidActivity.this,RelatedActivity.class);
            intent.putExtra("video_id", ""+videoList.get(pos).getYoutubeVideoId());
            intent.putExtra("video_title", ""+videoList.get(pos).getVideoTitle());
            intent.putExtra("category_id", ""+videoList.get(pos).getCategoryId());
            startActivity(intent);
        }
    }

    public void getVideoList(){
        // A new service proxy is created from APIClient's client on each call.
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> body = new HashMap<String ,String>();

        // Appending an empty string sends "null" when the category extra was absent.
        body.put("category_id",category_id+"");
        // The relative path goes to getVideoLists together with the body map, and the reply is
        // parsed into a VidResponse.
        Call<VidResponse> call = apiInterface.getVideoLists("/111/blouse_hindi_videos_api.php",body);
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the RecyclerView can be updated directly inside them.
        call.enqueue(new Callback<VidResponse>() {
            @Override
            public void onResponse(Call<VidResponse> call, Response<VidResponse> response) {
                // The list is reset to empty on every response, before the body check.
                videoList = new ArrayList<>();
                if (response.body() == null) {
                    // An error status comes without a body; the list then stays empty.
                    return;
                }
                videoList = response.body().getData();
                // A new adapter is built on every response; passing this activity as the callback
                // routes row taps to OnItemClick.
                adapter = new VidAdapter(VidActivity.this,videoList,category_id,"video",VidActivity.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                recycle_list_view.setLayoutManager(linearLayoutManager);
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
        // Runs after super.onDestroy() so the player's resources are freed when the activity ends.
        yt_vid.release();
    }

    @Override
    public void OnItemClick(int pos) {
        Log.d("ItemClicked Video: ", " - - "+pos+"");

        Intent intent = new Intent(VidActivity.this,RelatedActivity.class);
        intent.putExtra("video_id", ""+videoList.get(pos).getYoutubeVideoId());
        intent.putExtra("video_title", ""+videoList.get(pos).getVideoTitle());
        intent.putExtra("category_id", ""+videoList.get(pos).getCategoryId());
        startActivity(intent);
    }
}
