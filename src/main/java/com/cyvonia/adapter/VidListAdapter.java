/*
 * Binds DataItem entries to custom_vid_list_item rows with the title and a YouTube thumbnail
 * loaded by Picasso, the same binding as VidAdapter but with its own row layout. Taps are handled
 * here instead of through the callback: when the list type string is "list", a tap opens
 * PreviewActivity with the row's video id and title and the category id given to the constructor.
 * With any other list type, taps do nothing.
 */
package com.cyvonia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonia.PreviewActivity;
import com.cyvonia.R;
import com.cyvonia.callback.RecyclerViewCallBack;
import com.cyvonia.pojo.vidlist.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VidListAdapter extends RecyclerView.Adapter<VidListAdapter.SingleItemRowHolder> {

    Context mContext;
    List<DataItem> itemsList;
    String strIsVideoList,str_cat_id;
    private RecyclerViewCallBack listner;

    /**
     * strIsVideoList selects the click behavior, and str_cat_id is forwarded as the category extra
     * on every tap.
     */
    public VidListAdapter(Context mContext, List<DataItem> itemsList,String str_cat_id,String strIsVideoList,RecyclerViewCallBack listner) {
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
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_vid_list_item, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(VidListAdapter.SingleItemRowHolder holder, int i) {

        holder.vid_txt.setText(itemsList.get(i).getVideoTitle());


        // The null check runs first so the isEmpty calls never see null; a null or empty id falls
        // to the launcher icon, and error() covers a failed download.
        if (itemsList.get(i).getYoutubeVideoId() != null && !itemsList.get(i).getYoutubeVideoId().isEmpty() && !itemsList.get(i).getYoutubeVideoId().equals("")){

            // The launcher icon stands in when the id is missing, empty or the thumbnail fails to load.
            String thumbUrl = "https://img.youtube.com/vi/"+itemsList.get(i).getYoutubeVideoId()+"/0.jpg";
            Log.d("YouTube Video items : ", " - - "+thumbUrl);
            Picasso.get().load(thumbUrl).error(mContext.getResources().getDrawable(R.mipmap.ic_launcher)).into(holder.vid_image_thumb);

        }else{
            // Loading the icon even with no id stops a recycled row from showing the previous
            // row's thumbnail.
            Picasso.get().load(R.mipmap.ic_launcher).error(mContext.getResources().getDrawable(R.mipmap.ic_launcher)).into(holder.vid_image_thumb);
        }


        // A new listener is set on every bind and captures the bound index i.
        holder.full_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals is called on strIsVideoList, so the constructor needs a non-null type;
                // any value other than "list" makes the tap do nothing.
                if (strIsVideoList.equals("list")) {

                    Intent intent = new Intent(mContext,PreviewActivity.class);
                    intent.putExtra("video_id", ""+itemsList.get(i).getYoutubeVideoId());
                    intent.putExtra("video_title", ""+itemsList.get(i).getVideoTitle());
                    // The category comes from the adapter, not the item, whereas VidActivity reads
                    // each item's own category id.
                    intent.putExtra("category_id", ""+str_cat_id);
                    mContext.startActivity(intent);

                }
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
