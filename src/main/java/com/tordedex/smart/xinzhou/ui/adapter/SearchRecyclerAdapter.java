/*
 * Lists KindsInfo search results as text rows and colours the first occurrence of the current
 * keyword inside each name. setData and addAll copy results into the adapter's own list and redraw
 * all rows. setKeyWord only stores the keyword for later binds. A registered OnItemClickListener
 * gets the clicked position and entry.
 */
package com.tordedex.smart.xinzhou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.bean.PageBean;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.KindsInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.SearchHolder> {
    private static final String TAG = "SearchRecyclerAdapter";
    /**
     * 数据集合
     */
    private List<KindsInfo> mDatas;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 分页对象
     */
    private PageBean pageBean;

    private OnItemClickListener itemClickListener;

    private String keyWord;

    public SearchRecyclerAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        pageBean = new PageBean();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<KindsInfo> list) {
        // Replaces the rows with a copy of the given results. A null list throws at addAll.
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
    public void addAll(List<KindsInfo> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SearchRecyclerAdapter.SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_layout, parent, false);
        SearchRecyclerAdapter.SearchHolder newsHolder = new SearchRecyclerAdapter.SearchHolder(view);
        return newsHolder;
    }

    @Override
    public void onBindViewHolder(SearchRecyclerAdapter.SearchHolder holder, final int position) {
        final KindsInfo kindsInfo = mDatas.get(position);
        Log.i(TAG, "mDatas--size()===" + mDatas.size());
        Log.i(TAG, "notiveBean--===" + kindsInfo.getName());
        String name = kindsInfo.getName();
        // Highlight the first occurrence of the keyword, if the name contains it
        int start = (keyWord != null && !"".equals(keyWord)) ? name.indexOf(keyWord) : -1;
        // For example, the name "abcabc" with the keyword "bc" gives start 1, and the span covers
        // indices 1 up to 3, so only the first "bc" is coloured. With no keyword, start is -1 and
        // the name is shown plain.
        if (start >= 0) {
            SpannableString ss = new SpannableString(name);
            ss.setSpan(new ForegroundColorSpan( Color.parseColor("#3ac436")), start, start + keyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.contentTv.setText(ss);
        } else {
            holder.contentTv.setText(name);
        }
        // The click handler is attached only when a listener is registered at bind time. On click,
        // the entry is read again from the list using the position captured at bind.
        if (itemClickListener != null) {
            holder.contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, mDatas.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        TextView contentTv;

        public SearchHolder(View itemView) {
            super(itemView);
            // The layout item_search_layout must hold a TextView with id it_name.
            contentTv = (TextView) itemView.findViewById(R.id.it_name);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, KindsInfo kindsInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public int getSize() {
        return mDatas.size();
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Affects only rows bound afterwards. Rows already on screen keep their old highlight until
     * they are bound again.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
