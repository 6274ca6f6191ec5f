/*
 * Shows CateInfo entries as ProfileEdit rows. Each row gets an icon picked by its position and a
 * name cut to its last four characters. setData and addAll copy the entries into the adapter's own
 * list and redraw all rows. A listener given to setOnItemClickListener receives the clicked row's
 * position and entry, but it is attached only to rows bound after it was set.
 */
package com.tordedex.smart.xinzhou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.ui.widget.ProfileEdit;

import java.util.ArrayList;
import java.util.List;

public class KindCateRecyclerAdapter extends RecyclerView.Adapter<KindCateRecyclerAdapter.KindCateHolder> {
    private static final String TAG = "KindCateRecyclerAdapter";
    /**
     * 数据集合
     */
    private List<CateInfo> mDatas;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 分页对象
     */
    private PageBean pageBean;
    /**
     * 资讯单击事件
     */
    private OnNoticeItemClickListener noticeItemClickListener;

    public KindCateRecyclerAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        // The page state is created here and only handed out through getPageBean; the adapter
        // itself never reads it.
        pageBean = new PageBean();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<CateInfo> list) {
        // Replaces the rows with a copy of the given list, so later changes to the caller's list
        // are not seen.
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
    public void addAll(List<CateInfo> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public KindCateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kinds_cate_layout, parent, false);
        KindCateHolder newsHolder = new KindCateHolder(view);
        return newsHolder;
    }

    @Override
    public void onBindViewHolder(KindCateHolder holder, final int position) {
        final CateInfo cateInfo = mDatas.get(position);
        Log.i(TAG, "mDatas--size()===" + mDatas.size());
        Log.i(TAG, "notiveBean--===" + cateInfo.getName());
        // Icons follow the row position, not the entry. Positions 0 to 9 each have their own
        // image, and any later position keeps this first image, so position 12 shows the same icon
        // as position 0.
        int resId = R.mipmap.ic_village_info;
        if(position == 0){
            resId = R.mipmap.ic_village_info;
        }else if(position == 1){
            resId = R.mipmap.ic_safe_village;
        }else if(position == 2){
            resId = R.mipmap.ic_huin_info;
        }else if(position == 3){
            resId = R.mipmap.ic_village_ts;
        }else if(position == 4){
            resId = R.mipmap.ic_cw_info;

        }else if(position == 5){
            resId = R.mipmap.ic_custom_1;
        }else if(position == 6){
            resId = R.mipmap.ic_custom_2;
        }else if(position == 7){
            resId = R.mipmap.ic_custom_3;
        }else if(position == 8){
            resId = R.mipmap.ic_custom_4;
        }else if(position == 9){
            resId = R.mipmap.ic_custom_5;
        }
        // Only the last row drops its divider. Every bind sets the divider one way or the other,
        // so a recycled view gets the state for its new position.
        if(position == mDatas.size()-1){
            holder.profileEdit.disableSplit();
        }else{
            holder.profileEdit.enableSplit();
        }
        String str = cateInfo.getName();
        // Only the last four characters of the name are shown, e.g. "abcdefgh" shows "efgh". Names
        // of four or fewer characters are shown whole.
        if (str.length() > 4) {
            str = str.substring(str.length() - 4);
        }
        holder.profileEdit.set(resId,str);
        // The click handler is attached only if a listener is registered at bind time. Rows bound
        // earlier get it at their next bind. On click, the entry is looked up by the position
        // captured at bind.
        if (noticeItemClickListener != null) {
            holder.profileEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeItemClickListener.onNoticeClick(position, mDatas.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class KindCateHolder extends RecyclerView.ViewHolder {
        ProfileEdit profileEdit;

        public KindCateHolder(View itemView) {
            super(itemView);
            // The layout item_kinds_cate_layout must hold a view with id pe_village_info, and the
            // cast requires it to be a ProfileEdit.
            profileEdit = (ProfileEdit) itemView.findViewById(R.id.pe_village_info);
        }
    }

    /**
     * Receives the row position and the entry at that position when a row is clicked.
     */
    public interface OnNoticeItemClickListener {
        public void onNoticeClick(int position, CateInfo cateInfo);
    }

    public void setOnItemClickListener(OnNoticeItemClickListener onItemClickListener) {
        this.noticeItemClickListener = onItemClickListener;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public int getSize() {
        return mDatas.size();
    }
}
