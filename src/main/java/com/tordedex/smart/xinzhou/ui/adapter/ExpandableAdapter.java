/*
 * Feeds an expandable list of MenuEntity groups, each with a list of CateInfo children. The two
 * lists are matched by index, so villageList.get(i) holds the children of citys.get(i). A group
 * row is tinted with a fixed color whenever the first four characters of its code differ from the
 * stored area_code setting. The child whose area code equals bindCode is coloured and shows its
 * mark. While a group row is drawn, its arrow ImageView is remembered by position, so
 * setIndicatorState can later switch it between the down and right arrows.
 */
package com.tordedex.smart.xinzhou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {


    private Context mContext;

    /**
     * Filled by getGroupView with one arrow image per group position drawn so far. A later draw of
     * the same position replaces its entry.
     */
    private SparseArray<ImageView> mIndicators;

    private List<MenuEntity> citys;

    private List<List<CateInfo>> villageList = new ArrayList<>();

    /**
     * The area code of the child row marked as selected. It is compared whole against each child's
     * area code.
     */
    private String bindCode = "";

    public String getBindCode() {
        return bindCode;
    }

    /**
     * The new code takes effect the next time child rows are drawn; this setter does not redraw
     * anything by itself.
     */
    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public ExpandableAdapter(Context mContext) {
        this.mContext = mContext;
        mIndicators = new SparseArray<>();
        // Starts from the stored area_code setting, with an empty string passed as the default.
        bindCode = AppConfig.getInstance().getString("area_code", "");
    }

    /**
     * Keeps both lists by reference and, unlike setGroupData and setChildData, does not call
     * notifyDataSetChanged.
     */
    public void setData(List<MenuEntity> citys, List<List<CateInfo>> villageList) {
        this.citys = citys;
        this.villageList = villageList;
    }

    public void setGroupData(List<MenuEntity> citys) {
        this.citys = citys;
        notifyDataSetChanged();
    }
    public void setChildData( List<List<CateInfo>> villageList) {
        this.villageList = villageList;
        notifyDataSetChanged();
    }

    /**
     * Requires getGroupView to have drawn this position first. Otherwise the SparseArray returns
     * null and the call throws.
     */
    public void setIndicatorState(int groupPosition, boolean groupExpand) {

        if (groupExpand) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.ic_down_arrow);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.ic_right_arrow);
        }
    }

    @Override
    public int getGroupCount() {
        // A null group list and an empty one both give zero groups.
        return (citys != null && citys.size() > 0) ? citys.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Once the child list is non-empty, it must hold an entry for every group index asked
        // about, because the index is not range-checked here.
        return (villageList != null && villageList.size() > 0) ? villageList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return citys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return villageList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds reports them as stable, so child ids repeat
        // across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_group_village_view, null);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvCity = (TextView) convertView.findViewById(R.id.tv_group_name);
            groupViewHolder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow is recorded and set on every draw, whether or not the view was recycled, so it
        // always follows the isExpanded value passed in.
        mIndicators.put(groupPosition, groupViewHolder.ivIndicator);
        setIndicatorState(groupPosition, isExpanded);

        // Compares the first four characters of the stored code with the group's code. For
        // example, "140902" and "140900" both give "1409" and match. A stored code of four or fewer
        // characters, such as none yet, is compared whole; the group's code needs four characters.
        String areaCode = AppConfig.getInstance().getString("area_code", "");
        if(areaCode.length() > 4){
            areaCode = areaCode.substring(0,4);
        }
        String name = citys.get(groupPosition).getName();
        if(areaCode.equals(citys.get(groupPosition).getCode().substring(0,4))){
            groupViewHolder.tvCity.setText(name);
        }else{
            // A group that does not match keeps its name, but the whole name is drawn in the fixed
            // color.
            SpannableString ss = new SpannableString(name);
            ss.setSpan(new ForegroundColorSpan( Color.parseColor("#dfdfdf")), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            groupViewHolder.tvCity.setText(ss);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_village_view, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.village_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            childViewHolder.im_selected = (ImageView) convertView.findViewById(R.id.iv_child_indicator);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        CateInfo cateInfo = villageList.get(groupPosition).get(childPosition);
        String str =cateInfo.getName();
        // Drops the first and last characters before display; for example, "xABCy" shows "ABC". A
        // name of one character is shown unchanged.
        if(str.length() > 1){
            str = str.substring(1, str.length() - 1);
        }

        // Both branches set the text and the mark's visibility, so a recycled row does not keep
        // another child's selection.
        if(bindCode.equals(cateInfo.getAreaCode())){
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new ForegroundColorSpan( Color.parseColor("#3ac436")), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            childViewHolder.village_name.setText(ss);
            childViewHolder.im_selected.setVisibility(View.VISIBLE);
        }else{
            childViewHolder.village_name.setText(str);
            childViewHolder.im_selected.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tvCity;
        ImageView ivIndicator;
    }

    static class ChildViewHolder {
        TextView village_name;
        ImageView im_selected;
    }
}
