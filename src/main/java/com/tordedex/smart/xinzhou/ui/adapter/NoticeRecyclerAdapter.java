/*
 * Lists home-page notices in a RecyclerView. setData replaces the held rows and redraws them all,
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills each row's title and time
 * from its ContentInfo. onBindViewHolder also routes a tap on the row to the optional click
 * listener, which is read at click time, so it may be set before or after data arrives.
 */
package com.tordedex.smart.xinzhou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.ContentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息通知Adapter
 */
public class NoticeRecyclerAdapter extends RecyclerView.Adapter<NoticeRecyclerAdapter.NoticeHolder> {
    /**
     * 数据集合
     */
    private List<ContentInfo> mDatas = new ArrayList<>();
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 通知单击事件
     */
    private OnNoticeItemClickListener noticeItemClickListener;

    public NoticeRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<ContentInfo> list) {
        // Clearing first makes each call replace the rows rather than append to them. The caller's
        // elements are copied into mDatas, so later changes to the caller's list reach the adapter
        // only through another setData call. A null list fails at addAll after the old rows have
        // already been cleared.
        mDatas.clear();
        mDatas.addAll(list);
        // This is a full refresh: every visible row is bound again, without per-item change
        // animations.
        notifyDataSetChanged();
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice_layout, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, final int position) {
        // position and contentInfo are final so the click closure can capture them, which means a
        // click reports the index the row had at its last bind.
        final ContentInfo contentInfo = mDatas.get(position);
        holder.titleTv.setText(contentInfo.getTitle());
        holder.timeTv.setText(contentInfo.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setOnItemClickListener is called, a tapped row does nothing.
                if (noticeItemClickListener != null) {
                    noticeItemClickListener.onNoticeClick(position, contentInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;

        public NoticeHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_notice_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_notice_time);
        }
    }

    public interface OnNoticeItemClickListener {
        public void onNoticeClick(int position, ContentInfo contentInfo);
    }

    public void setOnItemClickListener(OnNoticeItemClickListener onItemClickListener) {
        this.noticeItemClickListener = onItemClickListener;
    }
}
