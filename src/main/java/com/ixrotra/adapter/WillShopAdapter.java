/*
 * Fills list rows from WillShop items, reusing row views through a ViewHolder stored as each row's
 * tag. Each row shows a level badge or a name label, the order sum, the original price, and a
 * fixed "去付款" action button. All rows share the click listener passed to the constructor. Each
 * bind stores the row's position as the button's tag so that the listener can tell which item was
 * tapped.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.ShoppingRecord;
import com.ixrotra.bean.WillShop;

import java.util.List;

public class WillShopAdapter extends BaseAdapter {
    private Context context;
    private List<WillShop> list;
    private List<ShoppingRecord> historyList;
    /**
     * One listener shared by all rows; it reads the row position from the clicked view's tag.
     */
    private View.OnClickListener clickListener;

    public WillShopAdapter(Context context, List<WillShop> list, List<ShoppingRecord> historyList, View.OnClickListener clickListener) {
        this.context = context;
        this.list = list;
        this.historyList = historyList;
        this.clickListener = clickListener;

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

    class ViewHolder {
        ImageView small_jibie_img;
        TextView small_couser_name;
        TextView small_couser_price;
        TextView small_original_price;
        TextView small_jibie_txt;
        TextView small_couser_topa_or_study;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_small_item, parent, false);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
            viewHolder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
            viewHolder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
            viewHolder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
            viewHolder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
            viewHolder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
            // Attached only when the holder is first built, because the listener never changes;
            // per-row data reaches it through the tag set on each bind.
            viewHolder.small_couser_topa_or_study.setOnClickListener(clickListener);
            convertView.setTag(viewHolder);
        }
        // course_degree is used first, and degree only when course_degree is null.
        String degree = list.get(position).getCourse_degree();
        if (degree == null) {
            degree = list.get(position).getDegree();
        }
        // Only "1" to "4" get a badge image. Any other value, null included, hides the image and
        // the name view and shows the name in small_jibie_txt instead. For example, degree "5"
        // shows the name as text.
        if ("1".equals(degree) || "2".equals(degree) || "3".equals(degree) || "4".equals(degree)) {
            viewHolder.small_jibie_img.setVisibility(View.VISIBLE);
            viewHolder.small_couser_name.setVisibility(View.VISIBLE);
            viewHolder.small_jibie_txt.setVisibility(View.GONE);
            // degree cannot be null here, because it matched one of the four literals above.
            if (degree.equals("1")) {
                viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
            } else if (degree.equals("2")) {
                viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
            } else if (degree.equals("3")) {
                viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
            } else if (degree.equals("4")) {
                viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
            }
        } else {
            viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
            viewHolder.small_jibie_img.setVisibility(View.GONE);
            viewHolder.small_jibie_txt.setText(list.get(position).getName());
            viewHolder.small_couser_name.setVisibility(View.GONE);
        }
        // Set on every bind whichever branch ran; visibility is also reset each bind, so recycled
        // rows never keep stale state.
        viewHolder.small_couser_name.setText(list.get(position).getName());
        viewHolder.small_couser_price.setText("¥" + list.get(position).getOrderSum());
        viewHolder.small_original_price.setText("¥" + list.get(position).getPrice());
        viewHolder.small_couser_topa_or_study.setText("去付款");
        viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
        // Stored as an Integer, so the shared listener can call getTag() on the clicked view to
        // get this row's position.
        viewHolder.small_couser_topa_or_study.setTag(position);
        return convertView;
    }

}
