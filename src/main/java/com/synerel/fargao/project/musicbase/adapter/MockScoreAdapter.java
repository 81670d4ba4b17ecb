/*
 * Feeds an ExpandableListView with score summaries. Each group row shows a name, a book color
 * name, a question count, a score, a right-answer count and a reality score. Each child row shows
 * a name with its reality score over its score. The child list is indexed in step with the group
 * list, so child.get(i) holds the children of group i. Binding a group row also tells the listener
 * whether any group is expanded, so the host can show or hide its own text.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.fargao.project.musicbase.bean.MockConvertBean;
import com.ixrotra.R;

import java.util.List;

public class MockScoreAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MockConvertBean> group;
    private List<List<MockConvertBean>> child;
    private onShowMockTextListener onShowMockTextListener;

    /**
     * These getters return the list objects passed to the constructor, not copies, so editing them
     * changes what the adapter reports.
     */
    public List<MockConvertBean> getGroupList() {
        return group;
    }

    public List<List<MockConvertBean>> getChildList() {
        return child;
    }

    public MockScoreAdapter(Context context, List<MockConvertBean> group, List<List<MockConvertBean>> child, onShowMockTextListener onShowMockTextListener) {
        this.context = context;
        this.onShowMockTextListener = onShowMockTextListener;
        this.group = group;
        this.child = child;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if child has fewer entries than group.
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false: an id follows the slot,
     * not the item in it.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group, null);
            holder = new GroupViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.group_name);
            holder.bookColorName = (TextView) convertView.findViewById(R.id.group_book_color_name);
            holder.questionCount = (TextView) convertView.findViewById(R.id.group_question_count);
            holder.score = (TextView) convertView.findViewById(R.id.group_score);
            holder.isRightCount = (TextView) convertView.findViewById(R.id.group_is_right_count);
            holder.realityScore = (TextView) convertView.findViewById(R.id.group_reality_score);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //根据传入的boolean值来决定是否显示那个箭头
        if (isExpanded) {
            //true，展开，箭头朝上
            holder.imageView.setImageResource(R.drawable.icon_expand_list_view_arrow_up);
        } else {
            //false，默认，箭头朝下
            holder.imageView.setImageResource(R.drawable.icon_expand_list_view_arrow_down);
        }
        // Follows every group, not only the one being bound. The listener must not be null.
        if (isExpanded || isAnyGroupExpanded(parent)) {
            onShowMockTextListener.hideMockText();
        } else {
            onShowMockTextListener.showMockText();
        }

        holder.name.setText(group.get(groupPosition).getName());
        // getBookColorName must not be null, since equals is called on it. A name equal to this
        // literal is drawn in red, and any other name in the green_mock color.
        if (group
                .get(groupPosition)
                .getBookColorName()
                .equals("红色书")) {
            holder.bookColorName.setTextColor(Color.RED);
            holder.bookColorName.setText(group.get(groupPosition).getBookColorName());
        } else {
            holder.bookColorName.setTextColor(context.getResources().getColor(R.color.green_mock));
            holder.bookColorName.setText(group.get(groupPosition).getBookColorName());
        }
        // Numbers are appended to an empty string so that setText gets text rather than an int,
        // which setText would treat as a resource id.
        holder.questionCount.setText(group.get(groupPosition).getQuestionCount() + "");
        holder
                .score
                .setText(group
                        .get(groupPosition)
                        .getScore() + "");
        holder
                .isRightCount
                .setText(group
                        .get(groupPosition)
                        .getIsRightCount() + "");
        holder
                .realityScore
                .setText(group
                        .get(groupPosition)
                        .getRealityScore() + "");

        return convertView;
    }

    class GroupViewHolder {
        TextView name;
        TextView bookColorName;
        TextView questionCount;
        TextView score;
        TextView isRightCount;
        TextView realityScore;
        ImageView imageView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.child, null);
            holder.name = (TextView) convertView.findViewById(R.id.child_name);
            holder.score = (TextView) convertView.findViewById(R.id.child_score);
            holder.totalScore = (TextView) convertView.findViewById(R.id.child_total_score);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The reality score and the score go into separate views, the score with a leading slash.
        // For example, 8 and 10 display as "8" and "/10".
        holder.name.setText(child.get(groupPosition).get(childPosition).getName());
        holder.score.setText(child.get(groupPosition).get(childPosition).getRealityScore() + "");
        holder.totalScore.setText("/" + child.get(groupPosition).get(childPosition).getScore());

        return convertView;
    }

    class ChildViewHolder {
        TextView name;
        TextView score;
        TextView totalScore;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns true, so every child row can be selected.
        return true;
    }

    /**
     * Returns false when parent is not an ExpandableListView. Otherwise it checks groups 0 to
     * getGroupCount() - 1 and stops at the first expanded one.
     */
    private boolean isAnyGroupExpanded(ViewGroup parent) {
        if (parent instanceof ExpandableListView) {
            ExpandableListView listView = (ExpandableListView) parent;
            for (int i = 0; i < getGroupCount(); i++) {
                if (listView.isGroupExpanded(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a full-width TextView, 64 pixels high, whose text is vertically centered against the
     * left edge.
     */
    private TextView getTextView() {
        AbsListView.LayoutParams lp = new AbsListView
                .LayoutParams(
                ViewGroup
                        .LayoutParams
                        .MATCH_PARENT, 64);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        //距离左边的padding 单位px
        textView.setPadding(100, 0, 0, 0);
        return textView;
    }

    /**
     * showMockText runs on a group bind when no group is expanded, and hideMockText runs when any
     * group is expanded.
     */
    public interface onShowMockTextListener {
        void showMockText();

        void hideMockText();
    }
}
