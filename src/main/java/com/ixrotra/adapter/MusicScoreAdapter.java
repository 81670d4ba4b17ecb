/*
 * Fills each list row with a music score's foreign name, score type, file-type icon and audio
 * icon, plus one author text shared by all rows. setData replaces the list and that author text
 * together and then redraws, so every row shows the author from the latest setData call. Rows are
 * recycled: a ViewHolder stored as the view's tag caches the child views, and each bound field is
 * set again on every getView call. Tapping a row opens MusicPreviewActivity with the score's id,
 * but only when UserHelper.isLogin reports a logged-in user.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.fargao.project.mine.user.UserHelper;
import com.ixrotra.R;
import com.ixrotra.activity.MusicPreviewActivity;
import com.ixrotra.bean.MusicScore;

import java.util.List;

public class MusicScoreAdapter extends BaseAdapter{
    private Context context;
    private List<MusicScore> list;
    /**
     * chineseNmae is set only by setData and stays null until it is first called; type is not read
     * anywhere in this class.
     */
    String type,chineseNmae;
    /**
     * The list is kept by reference, not copied, and it must be non-null because getCount reads
     * its size directly.
     */
    public MusicScoreAdapter(Context context,List<MusicScore> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_qupu_search_item,parent,false);
        }
        // A freshly inflated view has no tag, so the findViewById lookups below run once per
        // inflated view and are reused when that view is recycled.
        ViewHolder viewHolder= (ViewHolder) convertView.getTag();
        if(viewHolder==null){
            viewHolder=new ViewHolder();
            viewHolder.name= (TextView) convertView.findViewById(R.id.tv_qupu_search_name);
            viewHolder.search_name2= (TextView) convertView.findViewById(R.id.tv_qupu_search_name2);
            viewHolder.search_name3= (TextView) convertView.findViewById(R.id.tv_qupu_search_name3);
            viewHolder.author= (TextView) convertView.findViewById(R.id.tv_qupu_search_author);
            viewHolder.type= (TextView) convertView.findViewById(R.id.tv_qupu_search_type);
            viewHolder.image= (ImageView) convertView.findViewById(R.id.tv_qupu_search_image);
            viewHolder.video= (ImageView) convertView.findViewById(R.id.tv_qupu_search_video);
            viewHolder.tv_qupu_search_linnerlayout= (LinearLayout) convertView.findViewById(R.id.tv_qupu_search_linnerlayout);
            convertView.setTag(viewHolder);

        }
        // For a null element nothing is rebound, so a recycled row keeps the previous row's texts,
        // icons and click listener.
        if(list.get(position)!=null){
            if(list.get(position).getForeignName()==null){
                viewHolder.name.setText("");
            }else {
                viewHolder.name.setText(list.get(position).getForeignName()+"");
            }
            viewHolder.author.setText(chineseNmae);
            if(list.get(position).getOpernType()==null){
                viewHolder.type.setText("");
            }else {
                viewHolder.type.setText(list.get(position).getOpernType()+"");
            }
            // A null audio or file type becomes the text "null" and matches no known type.
            String audioType=String.valueOf(list.get(position).getAudioType());
            String fileType=String.valueOf(list.get(position).getFileType());

               // Any other audio type clears the drawable, so a recycled row does not keep an mp3
               // icon from an earlier item.
               if(audioType.equals("mp3")){
                viewHolder.video.setImageResource(R.mipmap.qupump3);

            }else {
                viewHolder.video.setImageDrawable(null);
            }
            // For example, "jpg" shows the jpg icon and "pdf" the pdf icon, while any other value,
            // including "null", clears the image.
            if(fileType.equals("jpg")){
                viewHolder.image.setImageResource(R.mipmap.qupujpg);
                if(list.get(position).getPicPath()==null){
                    viewHolder.video.setVisibility(View.GONE);
                }else {
                    viewHolder.video.setVisibility(View.VISIBLE);
                }
            }else if(fileType.equals("pdf")){
                viewHolder.image.setImageResource(R.mipmap.qupupdf);
                if(list.get(position).getPdfPath()==null){
                    viewHolder.video.setVisibility(View.GONE);
                }else {
                    viewHolder.video.setVisibility(View.VISIBLE);
                }
            }else {
                viewHolder.image.setImageDrawable(null);
            }
            // This runs after the file-type branches and overrides the visibility they set, so
            // whether the audio icon shows depends only on getMp3Path being non-null.
            if(list.get(position).getMp3Path()==null){
                viewHolder.video.setVisibility(View.GONE);
            }else {
                viewHolder.video.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the recycled row's listener on each bind. It reads the list
            // at click time, so after setData it uses the current list's element at that position.
            viewHolder.tv_qupu_search_linnerlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean flag = UserHelper.isLogin(context);
                    // Without a logged-in user the tap is ignored and nothing is opened.
                    if (! flag) {
                        return;
                    }
                    Intent intent=new Intent(context,MusicPreviewActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
    class ViewHolder{
        TextView name;
        TextView search_name2;
        TextView search_name3;
        TextView author;
        TextView type;
        ImageView image;
        ImageView video;
        LinearLayout tv_qupu_search_linnerlayout;
    }
    /**
     * This replaces both the data and the author text shared by every row. notifyDataSetChanged
     * then makes the list view call getView again.
     */
    public void setData(List<MusicScore> list,String chineseNmae){
        this.list=list;
        this.chineseNmae=chineseNmae;
        notifyDataSetChanged();
    }

}
