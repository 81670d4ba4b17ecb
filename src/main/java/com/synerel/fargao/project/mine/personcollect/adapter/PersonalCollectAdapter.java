/*
 * Binds collected Information items to list rows in six layouts, chosen by each item's style, and
 * runs a multi-select delete mode over them. getView inflates or reuses a row for the style and
 * caches its widgets in a holder stored as the view's tag. It then fills the picture, title,
 * comment count and type name. In edit mode it wires the checkbox and a row click for selection;
 * otherwise it wires the type label to open InformationListActivity. Selection is held twice, as
 * Information objects in informationList and as position-to-id pairs in sparseArray;
 * setTagSelectDelete switches the mode, and removeMoreData deletes the selected objects and
 * empties both stores.
 */
package com.synerel.fargao.project.mine.personcollect.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.information.bean.Information;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalCollectAdapter extends BaseAdapter {

    /**
     * Backing data in row order, held by reference, so setMoreData and the remove methods change
     * the caller's own list object; it must not be null while rows are shown, since getCount calls
     * size() on it.
     */
    private List<Information> list;

    private Context context;
    /**
     * Items chosen in edit mode, added when a row is checked and removed by equality when it is
     * unchecked; removeMoreData deletes exactly these from list.
     */
    private List<Information> informationList;
    private boolean tagSelectDelete;// 标识是否处于编辑状态

    /**
     * False only while setCheckBoxState(CheckBox, boolean) changes a box in code, so the change
     * listener ignores that change and only user taps record a selection.
     */
    private boolean mIsCheckBoxClick = true;

    /**
     * Maps row position to the selected item's id; a key's presence is what marks a row as checked
     * when a recycled view is bound again, so the checked state survives recycling.
     */
    private SparseArray<Long> sparseArray = new SparseArray<>();

    /**
     * Starts with an empty selection and edit mode off; the given list is kept by reference, not
     * copied.
     */
    public PersonalCollectAdapter(Context context, List<Information> list) {
        this.list = list;
        informationList = new ArrayList<>();
        this.context = context;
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
        // The position doubles as the id, so ids shift whenever items are removed.
        return position;
    }

    /**
     * Returns the live position-to-id map, not a copy, so callers see later selection changes and
     * any edits they make affect the adapter.
     */
    public SparseArray<Long> getArray() {
        return sparseArray;
    }

    /**
     * 设置是否是编辑状态.
     */
    public void setTagSelectDelete(boolean tagSelectDelete) {
        this.tagSelectDelete = tagSelectDelete;
        // Redraws every visible row, so each one shows or hides its checkbox and swaps its click
        // handling.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Style values 1 to 6 pick the row layout in getView; any other value falls through to the
        // default branch.
        return list.get(position).getStyle();//根据position从Collect里面取style
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup viewGroup) {

        // Each case reuses itemView only if its tag holds that style's holder class, because a
        // recycled view may have been built for another style; otherwise it inflates a fresh row
        // of the right layout.
        switch (getItemViewType(position)) {

            // Style 1 uses the big layout with its play icon hidden.
            case 1:
                ViewHolder1 viewHolder1;
                if (itemView == null) {
                    itemView = setViewType1(viewGroup);
                    //获取itemView里面的小部件
                    viewHolder1 = (ViewHolder1) getViewHolder(itemView);
                } else {
                    Object tag = itemView.getTag();
                    if (tag instanceof ViewHolder1) {
                        viewHolder1 = (ViewHolder1) getViewHolder(itemView);
                    } else {
                        itemView = setViewType1(viewGroup);
                        viewHolder1 = (ViewHolder1) getViewHolder(itemView);
                    }

                }

                // Edit mode shows the checkbox and restores its state from sparseArray; outside it
                // the box is hidden and unchecked without recording anything.
                if (tagSelectDelete) {// 编辑
                    setCheckBoxState(itemView, viewHolder1.checkBox, viewHolder1.type, position);
                } else {// 非编辑
                    setCheckBoxState(viewHolder1.checkBox);
                }


                if (list != null && list.size() > 0) {

                    List<String> picture = list.get(position).getPicture();

                    // A missing or empty picture list cancels any pending Picasso load into this
                    // reused ImageView and blanks it, so a previous row's image neither stays nor
                    // arrives late.
                    if (picture != null && picture.size() > 0) {

                        String s = list.get(position).getPicture().get(0).toString();

                        // Only the first picture is shown; Picasso drops an earlier request on the
                        // same ImageView when a new one is made, so a recycled row ends up with
                        // this item's image.
                        Picasso.with(context).load(list.get(position).getPicture().get(0)).into(viewHolder1.imageView);

                    } else {
                        Picasso.with(context).cancelRequest(viewHolder1.imageView);
                        viewHolder1.imageView.setImageDrawable(null);
                    }

                    viewHolder1.title.setText(list.get(position).getListTitle());
                    // Appending to an empty string turns the count into text; setText with a bare
                    // int would be read as a string resource id.
                    viewHolder1.comment.setText(list.get(position).getCommentCount() + "");
                    viewHolder1.type.setText(list.get(position).getInformationTypeName());
                }

                // Only outside edit mode does the type label open InformationListActivity, passing
                // the item's information type as a string extra named id.
                if (!tagSelectDelete) {

                    viewHolder1.type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取点击条目的类型
                            Intent intent = new Intent(context, InformationListActivity.class);
                            // The position is captured when the row is bound, and the item is
                            // looked up again in list at click time.
                            intent.putExtra("id", list.get(position).getInformationType() + "");
                            context.startActivity(intent);
                        }
                    });

                }

                break;
            // Style 2 uses the small layout, binding its iv_image slot, with the play icon hidden.
            case 2:

                ViewHolder2 viewHolder2;

                if (itemView == null) {
                    itemView = setViewType2(viewGroup);
                    viewHolder2 = (ViewHolder2) getViewHolder(itemView);
                } else {

                    Object tag = itemView.getTag();
                    if (tag instanceof ViewHolder2) {
                        viewHolder2 = (ViewHolder2) getViewHolder(itemView);
                    } else {
                        itemView = setViewType2(viewGroup);
                        viewHolder2 = (ViewHolder2) getViewHolder(itemView);
                    }
                }

                if (tagSelectDelete) {// 编辑
                    setCheckBoxState(itemView, viewHolder2.checkBox, viewHolder2.type, position);
                } else {// 非编辑
                    setCheckBoxState(viewHolder2.checkBox);
                }


                if (list != null && list.size() > 0) {

                    List<String> picture = list.get(position).getPicture();

                    if (picture != null && picture.size() > 0) {

                        String s = list.get(position).getPicture().get(0).toString();

                        Picasso.with(context).load(list.get(position).getPicture().get(0)).into(viewHolder2.imageView);


                    } else {
                        Picasso.with(context).cancelRequest(viewHolder2.imageView);
                        viewHolder2.imageView.setImageDrawable(null);
                    }

                    viewHolder2.title.setText(list.get(position).getListTitle());
                    viewHolder2.comment.setText(list.get(position).getCommentCount() + "");
                    viewHolder2.type.setText(list.get(position).getInformationTypeName());
                }

                if (!tagSelectDelete) {

                    viewHolder2.type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取点击条目的类型
                            Intent intent = new Intent(context, InformationListActivity.class);
                            intent.putExtra("id", list.get(position).getInformationType() + "");
                            context.startActivity(intent);
                        }
                    });

                }

                break;

            // Style 3 is text only: its holder hides the image and play icon at inflation, so no
            // picture is loaded here.
            case 3:
                ViewHolder3 viewHolder3;
                if (itemView == null) {
                    itemView = setViewType3(viewGroup);
                    viewHolder3 = (ViewHolder3) getViewHolder(itemView);
                } else {
                    Object tag = itemView.getTag();
                    if (tag instanceof ViewHolder3) {
                        viewHolder3 = (ViewHolder3) getViewHolder(itemView);
                    } else {
                        itemView = setViewType3(viewGroup);
                        viewHolder3 = (ViewHolder3) getViewHolder(itemView);
                    }
                }

                if (tagSelectDelete) {// 编辑
                    setCheckBoxState(itemView, viewHolder3.checkBox, viewHolder3.type, position);
                } else {// 非编辑
                    setCheckBoxState(viewHolder3.checkBox);
                }

                if (list != null && list.size() > 0) {

                    viewHolder3.title.setText(list.get(position).getListTitle());
                    viewHolder3.comment.setText(list.get(position).getCommentCount() + "");
                    viewHolder3.type.setText(list.get(position).getInformationTypeName());

                }

                if (!tagSelectDelete) {

                    viewHolder3.type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取点击条目的类型
                            Intent intent = new Intent(context, InformationListActivity.class);
                            intent.putExtra("id", list.get(position).getInformationType() + "");
                            context.startActivity(intent);
                        }
                    });

                }

                break;

            // Style 4 shares the big layout with style 1 but has no play-icon field, so that icon
            // keeps its layout visibility.
            case 4:
                ViewHolder4 viewHolder4;
                if (itemView == null) {
                    itemView = setViewType4(viewGroup);
                    viewHolder4 = (ViewHolder4) getViewHolder(itemView);
                } else {
                    Object tag = itemView.getTag();
                    if (tag instanceof ViewHolder4) {
                        viewHolder4 = (ViewHolder4) getViewHolder(itemView);
                    } else {
                        itemView = setViewType4(viewGroup);
                        viewHolder4 = (ViewHolder4) getViewHolder(itemView);
                    }
                }

                if (tagSelectDelete) {// 编辑
                    setCheckBoxState(itemView, viewHolder4.checkBox, viewHolder4.type, position);
                } else {// 非编辑
                    setCheckBoxState(viewHolder4.checkBox);
                }

                if (list != null && list.size() > 0) {

                    List<String> picture = list.get(position).getPicture();

                    if (picture != null && picture.size() > 0) {

                        String s = list.get(position).getPicture().get(0).toString();

                        Picasso.with(context).load(list.get(position).getPicture().get(0)).into(viewHolder4.imageView);
                    } else {
                        Picasso.with(context).cancelRequest(viewHolder4.imageView);
                        viewHolder4.imageView.setImageDrawable(null);
                    }

                    viewHolder4.title.setText(list.get(position).getListTitle());
                    viewHolder4.comment.setText(list.get(position).getCommentCount() + "");
                    viewHolder4.type.setText(list.get(position).getInformationTypeName());

                }

                if (!tagSelectDelete) {

                    viewHolder4.type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取点击条目的类型
                            Intent intent = new Intent(context, InformationListActivity.class);
                            intent.putExtra("id", list.get(position).getInformationType() + "");
                            context.startActivity(intent);
                        }
                    });

                }

                break;

            // Style 5 has three image slots and no play icon field.
            case 5:
                ViewHolder5 viewHolder5;
                if (itemView == null) {
                    itemView = setViewType5(viewGroup);
                    viewHolder5 = (ViewHolder5) getViewHolder(itemView);
                } else {
                    Object tag = itemView.getTag();
                    if (tag instanceof ViewHolder5) {
                        viewHolder5 = (ViewHolder5) getViewHolder(itemView);
                    } else {
                        itemView = setViewType5(viewGroup);
                        viewHolder5 = (ViewHolder5) getViewHolder(itemView);
                    }
                }

                if (tagSelectDelete) {// 编辑
                    setCheckBoxState(itemView, viewHolder5.checkBox, viewHolder5.type, position);
                } else {// 非编辑
                    setCheckBoxState(viewHolder5.checkBox);
                }

                if (list != null && list.size() > 0) {

                    List<String> picture = list.get(position).getPicture();

                    if (picture != null && picture.size() > 0) {

                        // Style 5 fills three image slots from the first three pictures of the
                        // item, loading each one that the list holds.
                        Picasso.with(context).load(list.get(position).getPicture().get(0)).into(viewHolder5.imageView1);
                        if (picture.size() > 1) {
                            Picasso.with(context).load(list.get(position).getPicture().get(1)).into(viewHolder5.imageView2);
                        }
                        if (picture.size() > 2) {
                            Picasso.with(context).load(list.get(position).getPicture().get(2)).into(viewHolder5.imageView3);
                        }

                    }

                    viewHolder5.title.setText(list.get(position).getListTitle());
                    viewHolder5.comment.setText(list.get(position).getCommentCount() + "");
                    viewHolder5.type.setText(list.get(position).getInformationTypeName());

                }

                if (!tagSelectDelete) {

                    viewHolder5.type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取点击条目的类型
                            Intent intent = new Intent(context, InformationListActivity.class);
                            intent.putExtra("id", list.get(position).getInformationType() + "");
                            context.startActivity(intent);
                        }
                    });

                }


                break;

            // Style 6 uses the small layout but binds iv_big_image, and its play icon keeps its
            // layout visibility.
            case 6:

                ViewHolder6 viewHolder6;
                if (itemView == null) {
                    itemView = setViewType6(viewGroup);
                    viewHolder6 = (ViewHolder6) getViewHolder(itemView);
                } else {
                    Object tag = itemView.getTag();
                    if (tag instanceof ViewHolder6) {
                        viewHolder6 = (ViewHolder6) getViewHolder(itemView);
                    } else {
                        itemView = setViewType6(viewGroup);
                        viewHolder6 = (ViewHolder6) getViewHolder(itemView);
                    }
                }

                if (tagSelectDelete) {// 编辑
                    setCheckBoxState(itemView, viewHolder6.checkBox, viewHolder6.type, position);
                } else {// 非编辑
                    setCheckBoxState(viewHolder6.checkBox);
                }


                if (list != null && list.size() > 0) {

                    List<String> picture = list.get(position).getPicture();

                    if (picture != null && picture.size() > 0) {

                        String s = list.get(position).getPicture().get(0).toString();

                        Picasso.with(context).load(list.get(position).getPicture().get(0)).into(viewHolder6.imageView);


                    } else {
                        Picasso.with(context).cancelRequest(viewHolder6.imageView);
                        viewHolder6.imageView.setImageDrawable(null);
                    }

                    viewHolder6.title.setText(list.get(position).getListTitle());
                    viewHolder6.comment.setText(list.get(position).getCommentCount() + "");
                    viewHolder6.type.setText(list.get(position).getInformationTypeName());
                }

                if (!tagSelectDelete) {

                    viewHolder6.type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取点击条目的类型
                            Intent intent = new Intent(context, InformationListActivity.class);
                            intent.putExtra("id", list.get(position).getInformationType() + "");
                            context.startActivity(intent);
                        }
                    });

                }

                break;

            // For any other style nothing is bound and itemView is returned as received.
            default:

                break;

        }
        // Outside edit mode the row itself takes no clicks; the listener set in edit mode is
        // removed, so taps no longer toggle selection.
        if (!tagSelectDelete) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
        return itemView;
    }

    /**
     * Holders cache a row's widgets as the view's tag so rebinding skips findViewById; each style
     * has its own class so getView can tell by instanceof which layout a recycled view came from.
     */
    class ViewHolder6 {
        ImageView imageView;
        TextView title;
        TextView comment;
        TextView type;
        CheckBox checkBox;
        ImageView imageView_play;
    }

    /**
     * imageView1 to imageView3 receive the first, second and third pictures of a style 5 item.
     */
    class ViewHolder5 {
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        TextView title;
        TextView comment;
        TextView type;
        CheckBox checkBox;
    }

    class ViewHolder4 {
        ImageView imageView;
        TextView title;
        TextView comment;
        TextView type;
        CheckBox checkBox;
    }

    class ViewHolder3 {
        ImageView imageView;
        TextView title;
        TextView comment;
        TextView type;
        CheckBox checkBox;
        ImageView imageView_play;
    }

    class ViewHolder2 {
        ImageView imageView;
        TextView title;
        TextView comment;
        TextView type;
        CheckBox checkBox;
        ImageView imageView_play;
    }

    class ViewHolder1 {
        ImageView imageView;
        TextView title;
        TextView comment;
        TextView type;
        CheckBox checkBox;
        ImageView imageView_play;
    }

    /**
     * 获取itemView里面的小部件
     */
    private Object getViewHolder(View inflate) {
        // Returns whatever holder a setViewType method put on the view; callers cast it to the
        // class they have just checked with instanceof.
        return inflate.getTag();
    }

    /**
     * 设置条目的类型
     */
    private View setViewType6(ViewGroup viewGroup) {
        ViewHolder6 viewHolder6 = new ViewHolder6();
        //把xml文件转换成一个view对象
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_collect_small, viewGroup, false);
        //获取inflate里面的小部件
        viewHolder6.imageView = (ImageView) inflate.findViewById(R.id.iv_big_image);
        viewHolder6.title = (TextView) inflate.findViewById(R.id.tv_content);
        viewHolder6.comment = (TextView) inflate.findViewById(R.id.tv_comment);
        viewHolder6.type = (TextView) inflate.findViewById(R.id.tv_right_btn);
        viewHolder6.checkBox = (CheckBox) inflate.findViewById(R.id.check_box_delete);
        // The play icon is left as the layout defines it, unlike styles 1 and 2, which hide it.
        viewHolder6.imageView_play = (ImageView) inflate.findViewById(R.id.iv_play_btn);
        //为inflate设置一个标记
        inflate.setTag(viewHolder6);
        return inflate;
    }

    private View setViewType5(ViewGroup viewGroup) {
        ViewHolder5 viewHolder5 = new ViewHolder5();
        //把xml文件转换成一个view对象
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_collect_three_small, viewGroup, false);
        //获取inflate里面的小部件
        viewHolder5.imageView1 = (ImageView) inflate.findViewById(R.id.iv_image1);
        viewHolder5.imageView2 = (ImageView) inflate.findViewById(R.id.iv_image2);
        viewHolder5.imageView3 = (ImageView) inflate.findViewById(R.id.iv_image3);
        viewHolder5.title = (TextView) inflate.findViewById(R.id.tv_content);
        viewHolder5.comment = (TextView) inflate.findViewById(R.id.tv_comment);
        viewHolder5.type = (TextView) inflate.findViewById(R.id.tv_right_btn);
        // This holder has no play-icon field, so the three-image layout's own visibility settings
        // apply.
        viewHolder5.checkBox = (CheckBox) inflate.findViewById(R.id.check_box_delete);
        //为inflate设置一个标记
        inflate.setTag(viewHolder5);
        return inflate;
    }

    private View setViewType4(ViewGroup viewGroup) {
        ViewHolder4 viewHolder4 = new ViewHolder4();
        //把xml文件转换成一个view对象
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_collect_big, viewGroup, false);
        //获取inflate里面的小部件
        viewHolder4.imageView = (ImageView) inflate.findViewById(R.id.iv_big_image);
        viewHolder4.title = (TextView) inflate.findViewById(R.id.tv_content);
        viewHolder4.comment = (TextView) inflate.findViewById(R.id.tv_comment);
        viewHolder4.type = (TextView) inflate.findViewById(R.id.tv_right_btn);
        viewHolder4.checkBox = (CheckBox) inflate.findViewById(R.id.check_box_delete);
        //为inflate设置一个标记
        inflate.setTag(viewHolder4);
        return inflate;
    }

    private View setViewType3(ViewGroup viewGroup) {
        ViewHolder3 viewHolder3 = new ViewHolder3();
        //把xml文件转换成一个view对象
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_collect_text, viewGroup, false);
        //获取inflate里面的小部件
        viewHolder3.imageView = (ImageView) inflate.findViewById(R.id.iv_big_image);
        viewHolder3.title = (TextView) inflate.findViewById(R.id.tv_content);
        viewHolder3.comment = (TextView) inflate.findViewById(R.id.tv_comment);
        viewHolder3.type = (TextView) inflate.findViewById(R.id.tv_right_btn);
        viewHolder3.checkBox = (CheckBox) inflate.findViewById(R.id.check_box_delete);
        viewHolder3.imageView_play = (ImageView) inflate.findViewById(R.id.iv_play_btn);
        // Hidden once at inflation; since getView reuses this view only for style 3 rows, the
        // hidden state carries over to every later binding.
        viewHolder3.imageView_play.setVisibility(View.GONE);
        viewHolder3.imageView.setVisibility(View.GONE);
        //为inflate设置一个标记
        inflate.setTag(viewHolder3);
        return inflate;
    }

    private View setViewType2(ViewGroup viewGroup) {
        ViewHolder2 viewHolder2 = new ViewHolder2();
        //把xml文件转换成一个view对象
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_collect_small, viewGroup, false);
        //获取inflate里面的小部件
        viewHolder2.imageView = (ImageView) inflate.findViewById(R.id.iv_image);
        viewHolder2.title = (TextView) inflate.findViewById(R.id.tv_content);
        viewHolder2.comment = (TextView) inflate.findViewById(R.id.tv_comment);
        viewHolder2.type = (TextView) inflate.findViewById(R.id.tv_right_btn);
        viewHolder2.checkBox = (CheckBox) inflate.findViewById(R.id.check_box_delete);
        viewHolder2.imageView_play = (ImageView) inflate.findViewById(R.id.iv_play_btn);
        viewHolder2.imageView_play.setVisibility(View.GONE);
        //为inflate设置一个标记
        inflate.setTag(viewHolder2);
        return inflate;
    }

    private View setViewType1(ViewGroup viewGroup) {
        ViewHolder1 viewHolder1 = new ViewHolder1();
        //把xml文件转换成一个view对象
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_person_collect_big, viewGroup, false);
        //获取inflate里面的小部件
        viewHolder1.imageView = (ImageView) inflate.findViewById(R.id.iv_big_image);
        viewHolder1.title = (TextView) inflate.findViewById(R.id.tv_content);
        viewHolder1.comment = (TextView) inflate.findViewById(R.id.tv_comment);
        viewHolder1.type = (TextView) inflate.findViewById(R.id.tv_right_btn);
        viewHolder1.checkBox = (CheckBox) inflate.findViewById(R.id.check_box_delete);
        viewHolder1.imageView_play = (ImageView) inflate.findViewById(R.id.iv_play_btn);
        // Hidden once here, so every reuse of a style 1 row keeps the icon hidden.
        viewHolder1.imageView_play.setVisibility(View.GONE);
        //为inflate设置一个标记
        inflate.setTag(viewHolder1);
        return inflate;
    }

    /**
     * 设置数据
     */
    public void setData(List<Information> list) {
        // Replaces the list reference and redraws; the selection stores are left as they are.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreData(List<Information> information) {

        // With no list yet, the new list is adopted by reference; otherwise its items are appended
        // to the current list object, which is the one the caller passed in.
        if (list == null) {
            list = information;
        } else {

            list.addAll(information);

        }

        notifyDataSetChanged();

    }

    public void removeSingleData(int position) {

        // A null list or a position at or past the size changes nothing; the position must not be
        // negative, since -1 passes the size test and reaches remove.
        if (list != null && list.size() > position) {

            list.remove(position);

            notifyDataSetChanged();

            // Also leaves edit mode; the cleared flag takes effect for rows drawn on the next
            // getView pass.
            tagSelectDelete = false;

        }

    }

    /**
     * Removes each selected item from the list by equality, then empties both selection stores and
     * leaves edit mode.
     */
    public void removeMoreData() {

        // With no selection the loop is skipped, but both stores are still cleared and edit mode
        // still ends.
        if (informationList != null && informationList.size() > 0) {

            for (int i = 0; i < informationList.size(); i++) {

                // List.remove(Object) drops the first element equal to each selected item.
                // Selecting rows 1 and 3 of [a, b, c, d] leaves [a, c], and a selected item no
                // longer in list is skipped without error.
                list.remove(informationList.get(i));

            }

        }

        informationList.clear();
        // The ids are kept by row position, which the removal has shifted.
        sparseArray.clear();

        notifyDataSetChanged();

        tagSelectDelete = false;

    }

    /**
     * @param convertView 控制每个item 部件显示逻辑
     */
    private void setCheckBoxState(View convertView, final CheckBox checkBox, final TextView type, final int position) {

        // Called only from getView while in edit mode; it shows the box for this row.
        checkBox.setVisibility(View.VISIBLE);

        type.setClickable(false);// 先使其不能点击

        // Clears the pressed and selected looks that a recycled label may still carry.
        type.setPressed(false);

        type.setSelected(false);

        // A row counts as checked when sparseArray has a key for its position; the quiet
        // two-argument setter keeps the change listener left over from the view's previous binding
        // from recording this change against the old row.
        if (sparseArray != null && sparseArray.get(position) instanceof Long) {

            setCheckBoxState(checkBox, true);

        } else {

            setCheckBoxState(checkBox, false);

        }

        if (tagSelectDelete) {
            // Tapping the row toggles the box through the quiet setter and updates both stores
            // itself, so each tap records or drops the selection exactly once.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box state read here was synced with sparseArray when the row was bound.
                    if (!checkBox.isChecked()) {
                        setCheckBoxState(checkBox, true);
                        informationList.add(list.get(position));
                        sparseArray.put(position, ((Information) getItem(position)).getId());
                    } else {
                        setCheckBoxState(checkBox, false);
                        informationList.remove(list.get(position));
                        sparseArray.remove(position);
                    }
                }
            });
        } else {
            type.setOnClickListener(null);
            convertView.setOnClickListener(null);
        }

        // A tap on the checkbox itself goes through this listener; it replaces the one from an
        // earlier binding, so the position refers to this row.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made in code through the two-argument setter.
                if (mIsCheckBoxClick) {
                    if (isChecked) {
                        informationList.add(list.get(position));
                        sparseArray.put(position, ((Information) getItem(position)).getId());
                    } else {
                        // Removal from informationList is by equality; dropping the key from
                        // sparseArray makes the row show unchecked when it is bound again.
                        informationList.remove(list.get(position));
                        sparseArray.remove(position);
                    }
                }
            }
        });

    }

    /**
     * 设置checkbox 的ischeck状态
     */
    private void setCheckBoxState(CheckBox checkBox, boolean isCheck) {
        // CompoundButton calls its change listener during setChecked when the state changes, so
        // the flag is false for exactly that call and restored right after.
        mIsCheckBoxClick = false;
        checkBox.setChecked(isCheck);
        mIsCheckBoxClick = true;
    }

    // 设置checkbox隐藏
    private void setCheckBoxState(CheckBox checkBox) {
        // Hides and unchecks the box for non-edit rows without touching either selection store.
        checkBox.setVisibility(View.GONE);
        setCheckBoxState(checkBox, false);
    }


}
