/*
 * Start screen that lists video categories. onCreate sets up the ad SDK, calls getCategoryData and
 * registers a row click listener. getCategoryData fetches the categories asynchronously; when a
 * body arrives it stores them in categoryList and binds a CustomAdapter, which draws one image per
 * category with Picasso. A tap reads the category id and name at the tapped position and starts
 * ListActivity with them as extras, where they become the request parameter and the header text.
 * categoryList is the state shared between the response callback and the click listener.
 */
package com.cyvonia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvonia.api.APIClient;
import com.cyvonia.api.APIInterface;
import com.cyvonia.pojo.cat.CatResponse;
import com.cyvonia.pojo.cat.DataItem;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    List<DataItem> categoryList;
    ListView list_cat_view;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StartAppSDK.setTestAdsEnabled(false);
        StartAppAd.disableSplash();

        list_cat_view = findViewById(R.id.list_cat_view);

        StartAppSDK.init(this, getApplication().getString(R.string.startAppId), false);

        getCategoryData();

        // Rows exist only after the response callback has set the adapter, so by the time this
        // listener fires, categoryList has already been filled from the response.
        list_cat_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Log.d(
                        "VideoCategory : ", " - - "+ categoryList.get(position).getCatId());

                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                // ""+ turns a null id or name into "null", so both extras are always strings.
                intent.putExtra("category_id", ""+categoryList.get(position).getCatId());
                intent.putExtra("category_name", ""+categoryList.get(position).getCatName());
                startActivity(intent);

            }
        });
    }


    public void getCategoryData() {
        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Call<CatResponse> apiResponseCall = apiInterface.getCategory();
        apiResponseCall.enqueue(new Callback<CatResponse>() {
            @Override
            public void onResponse(Call<CatResponse> call, Response<CatResponse> response) {
                categoryList = new ArrayList<>();
                if (response.body() == null) {
                    // An error status comes without a body; the list then stays empty.
                    return;
                }
                categoryList = response.body().getData();
                // The adapter keeps its own reference to the same list the click listener reads,
                // which keeps row positions and click positions in step.
                CustomAdapter customAdapter = new CustomAdapter(MainActivity.this, categoryList);
                list_cat_view.setAdapter(customAdapter);
            }

            @Override
            public void onFailure(Call<CatResponse> call, Throwable t) {
            }
        });
    }

    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(MainActivity.this, ListActivity.class);
            intent.putExtra("category_id", ""+categoryList.get(position).getCatId());
            intent.putExtra("category_name", ""+categoryList.get(position).getCatName());

            startActivity(intent);
        }
    }

    /**
     * Adapter over the category list; it reuses row views and loads each category image with
     * Picasso.
     */
    private class CustomAdapter extends BaseAdapter {

        /**
         * The inflater is obtained once in the constructor from the context's system service and
         * is then reused for every row inflation.
         */
        private LayoutInflater layoutInflater;
        private Context context;
        List<DataItem> categoryList;

        public CustomAdapter(Context context, List<DataItem> categoryList) {
            this.context = context;
            this.categoryList = categoryList;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count equals the list size, so the list must be non-null when the adapter is
            // constructed.
            return categoryList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;

        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused as it is; only its image is reloaded, and Picasso replaces
            // whatever image the view held before.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.cat_row_item, viewGroup, false);
            }

            ImageView imageView = view
                    .findViewById(R.id.cat_image_view);

            // A non-empty image URL is loaded from the network; getCatImage must not return null
            // here, because isEmpty is called on its result.
            if (!categoryList.get(i).getCatImage().isEmpty() && !categoryList.get(i).getCatImage().equals("")) {
                Picasso.get()
                        .load(categoryList.get(i).getCatImage())
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(imageView);
            } else {
                // With no URL the launcher icon is shown, which is the same drawable used as the
                // error image when a URL load fails.
                Picasso.get()
                        .load(R.mipmap.ic_launcher)
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(imageView);
            }

            return view;
        }
    }
}
