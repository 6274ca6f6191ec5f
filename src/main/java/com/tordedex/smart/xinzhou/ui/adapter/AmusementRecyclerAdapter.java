/*
 * Shows one row per menu entry, each drawn by an AmusementWidget holding the entry's title and up
 * to two sub-items from its sub-list. Callers fill the rows with setData or addAll, which copy the
 * given entries into the adapter's own list and redraw every row. Binding wires three click
 * handlers onto the widget. The title opens a bundled web page chosen by the entry's name. Each
 * sub-item either starts the media player or stores its JSON through SystemScript and opens the
 * detail page. The activity passed to the constructor is the one every screen is started from.
 */
package com.tordedex.smart.xinzhou.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.google.gson.Gson;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.media.activity.JCPalyerActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;
import com.tordedex.smart.xinzhou.ui.widget.AmusementWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 文娱体育Adapter
 */

public class AmusementRecyclerAdapter extends RecyclerView.Adapter<AmusementRecyclerAdapter.AmusementHolder> {
    private static final String TAG = "AmusementRecyclerAdapter";
    /**
     * 数据集合
     */
    private List<MenuEntity> mDatas;
    /**
     * 上下文
     */
    private Activity mContext;
    /**
     * 分页对象
     */
    private PageBean pageBean;

    public AmusementRecyclerAdapter(Activity context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        // The page state is created fresh with the adapter and is only handed out through
        // getPageBean; nothing in this adapter reads or changes it.
        pageBean = new PageBean();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<MenuEntity> list) {
        // Replaces the rows with a copy of the given entries, so later changes to the caller's
        // list are not seen. A null list throws at addAll.
        mDatas.clear();
        mDatas.addAll(list);
        Log.i(TAG, "mDatas.size()====" + mDatas.size());
        notifyDataSetChanged();
    }

    /**
     * 添加集合数据
     *
     * @param list
     */
    public void addAll(List<MenuEntity> list) {
        // Appends the entries after the current rows, then redraws every row rather than only the
        // new range.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AmusementRecyclerAdapter.AmusementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ams_layout, parent, false);
        AmusementRecyclerAdapter.AmusementHolder newsHolder = new AmusementRecyclerAdapter.AmusementHolder(view);
        return newsHolder;
    }

    @Override
    public void onBindViewHolder(AmusementRecyclerAdapter.AmusementHolder holder, int position) {
        final MenuEntity menuEntity = mDatas.get(position);
        Log.i(TAG, "mDatas--size()===" + mDatas.size());
        Log.i(TAG, "notiveBean--===" + menuEntity.getName());
        final List<KindsInfo> kindsInfos = menuEntity.getSubList();
        // A null sub-list counts as size zero, so rows without sub-items skip both the text
        // filling and the visibility step below.
        int size = kindsInfos != null ? kindsInfos.size() : 0;
        if (kindsInfos != null && size > 0) {
            // One sub-item fills the first slot, passes empty strings for the second and hides
            // that slot. Two sub-items fill both slots. Only these two sizes fill the text.
            if (size == 1) {
                holder.ams.set(menuEntity.getName(), kindsInfos.get(0).getIcon(), kindsInfos.get(0).getName(), "", "");
                holder.ams.setItemVisibility(1, View.INVISIBLE);
            } else if (size == 2) {
                holder.ams.set(menuEntity.getName(), kindsInfos.get(0).getIcon(), kindsInfos.get(0).getName(), kindsInfos.get(1).getIcon(), kindsInfos.get(1).getName());
            }

            // The whole widget is shown only when the first sub-item's media type is 0. For
            // example, a row whose first sub-item has type 1 is collapsed to GONE, whatever the
            // second item's type is.
            int type = kindsInfos.get(0).getMediaType();
            if (type == 0) {
                holder.ams.setVisibility(View.VISIBLE);
            } else {
                holder.ams.setVisibility(View.GONE);
            }
        }

        holder.ams.setOnTitleClickListener(new AmusementWidget.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                String title = menuEntity.getName();
                int functionId = menuEntity.getFunctionId();
                // A title matches here when it occurs anywhere in the comma-joined list, so each
                // of those four names opens the same video list page. A title that matches none of
                // the branches does nothing on click.
                if ("宣传视频,广场舞,地方戏,致富经".contains(title)) {
                    AllWebActivity.startAction(mContext, title, functionId, "file:///android_asset/xz/pages/culture/adverVideoList.html");
                } else if (title.equals("幼儿教育")) {
                    AllWebActivity.startAction(mContext, title, functionId, "file:///android_asset/xz/pages/culture/babyEdu.html");
                } else if (title.equals("特色新农村")) {
                    AllWebActivity.startAction(mContext, title, functionId, "file:///android_asset/xz/pages/culture/newContry.html");
                }

            }
        });

        holder.ams.setOnItem01ClickListener(new AmusementWidget.OnItem01ClickListener() {
            @Override
            public void onItemClick() {
                // Acts only when the sub-list has an entry. Media type 0 plays the item in
                // JCPalyerActivity. Any other type is turned into JSON by Gson and stored through
                // SystemScript.setContent before the detail page is opened with an empty function
                // id.
                if (kindsInfos != null && kindsInfos.size() > 0) {
                    int type = kindsInfos.get(0).getMediaType();
                    if (type == 0) {
                        JCPalyerActivity.startAction(mContext,kindsInfos.get(0));
                    } else {
                        Gson gson = new Gson();
                        String content = gson.toJson(kindsInfos.get(0));
                        SystemScript.setContent(content);
                        AllWebActivity.startAction(mContext, "详情", "", "file:///android_asset/xz/pages/messDetail.html");
                    }
                }
            }
        });

        holder.ams.setOnItem02ClickListener(new AmusementWidget.OnItem02ClickListener() {
            @Override
            public void onItemClick() {
                // Same steps as the first slot but for index 1, so it needs at least two
                // sub-items.
                if (kindsInfos != null && kindsInfos.size() >=2) {
                    int type = kindsInfos.get(1).getMediaType();
                    if (type == 0) {
                        JCPalyerActivity.startAction(mContext,kindsInfos.get(1));
                    } else {
                        Gson gson = new Gson();
                        String content = gson.toJson(kindsInfos.get(1));
                        SystemScript.setContent(content);
                        AllWebActivity.startAction(mContext, "详情", "", "file:///android_asset/xz/pages/messDetail.html");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class AmusementHolder extends RecyclerView.ViewHolder {
        AmusementWidget ams;

        public AmusementHolder(View itemView) {
            super(itemView);
            // The layout item_ams_layout must hold a view with id it_ams, and the cast requires it
            // to be an AmusementWidget.
            ams = (AmusementWidget) itemView.findViewById(R.id.it_ams);
        }
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public int getSize() {
        return mDatas.size();
    }
}
