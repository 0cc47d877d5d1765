/*
 * Binds DataItem entries to custom_vid_items rows, each showing the title and a YouTube thumbnail
 * loaded by Picasso. A tap on a row's layout goes to the RecyclerViewCallBack with that row's
 * index, so the host decides what opens. The context is used to fetch the fallback drawable.
 */
package com.cyvonia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonia.R;
import com.cyvonia.callback.RecyclerViewCallBack;
import com.cyvonia.pojo.vidlist.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VidAdapter extends RecyclerView.Adapter<VidAdapter.SingleItemRowHolder> {

    Context mContext;
    List<DataItem> itemsList;
    String strIsVideoList,str_cat_id;
    private RecyclerViewCallBack listner;

    /**
     * The list is held by reference and read on each bind and each item count; listner receives
     * row taps.
     */
    public VidAdapter(Context mContext, List<DataItem> itemsList,String str_cat_id,String strIsVideoList,RecyclerViewCallBack listner) {
        this.mContext = mContext;
        this.itemsList = itemsList;
        this.str_cat_id = str_cat_id;
        this.strIsVideoList = strIsVideoList;
        this.listner = listner;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent, the inflated row's root is not given layout params from the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_vid_items, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(VidAdapter.SingleItemRowHolder holder, int i) {

        holder.vid_txt.setText(itemsList.get(i).getVideoTitle());


        // The null check runs first so the isEmpty calls never see null; a null or empty id goes
        // to the fallback branch.
        if (itemsList.get(i).getYoutubeVideoId() != null && !itemsList.get(i).getYoutubeVideoId().isEmpty() && !itemsList.get(i).getYoutubeVideoId().equals("")){

            // The thumbnail is fetched from img.youtube.com using the video id. The launcher icon
            // stands in when the id is missing, empty or the load fails.
            String thumbUrl = "https://img.youtube.com/vi/"+itemsList.get(i).getYoutubeVideoId()+"/0.jpg";
            Log.d("YouTube Video items : ", " - - "+thumbUrl);
            // error() swaps in the launcher icon when the download fails.
            Picasso.get().load(thumbUrl).error(mContext.getResources().getDrawable(R.mipmap.ic_launcher)).into(holder.vid_image_thumb);

        }else{
            // With no id the launcher icon is loaded anyway, so a recycled row doesn't keep the
            // previous row's thumbnail.
            Picasso.get().load(R.mipmap.ic_launcher).error(mContext.getResources().getDrawable(R.mipmap.ic_launcher)).into(holder.vid_image_thumb);
        }


        // A new listener is set on every bind; it captures the bound index i and hands it to the
        // callback.
        holder.full_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnItemClick(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count comes from the held list each time, so the list must not be null.
        return itemsList.size();
    }

    /**
     * Holds the row's layout, title and thumbnail views, looked up once for each inflated row.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        RelativeLayout full_layout_item;
        TextView vid_txt;
        ImageView vid_image_thumb;

        public SingleItemRowHolder(View itemView) {
            super(itemView);

            full_layout_item =  itemView.findViewById(R.id.full_layout_item);
            vid_txt =  itemView.findViewById(R.id.vid_txt);
            vid_image_thumb =  itemView.findViewById(R.id.vid_image_thumb);
        }

    }
}
