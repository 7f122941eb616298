/*
 * Subclasses supply a row layout id and fill each row in onBindViewHolder. refresh and loadMore
 * change a single list, and each ends with notifyDataSetChanged. getView inflates the layout only
 * when the ListView offers no recycled row, and it keeps a SmartViewHolder in the row's tag so
 * recycled rows reuse it.
 */
package com.selbetor.luckymomfordr.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView adapter over one row layout: refresh replaces the rows, loadMore appends, and a row tap
 * goes to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter {

    private final int layoutId;
    /**
     * getDatas returns this list itself, so callers who change it must call
     * notifyListDataSetChanged afterwards.
     */
    private final List<T> datas = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        datas.clear();
        // refresh(null) empties the list and still notifies, because loadMore skips only the add
        // step.
        return loadMore(collection);
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        if (collection != null) {
            datas.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    public void notifyListDataSetChanged() {
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across refresh or loadMore.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new SmartViewHolder(convertView));
        }
        onBindViewHolder((SmartViewHolder) convertView.getTag(), datas.get(position), position);
        if (onItemClickListener != null) {
            View row = convertView;
            // The click listener is set again on every bind, so a recycled row reports its current
            // position. Both the position and the id arguments receive that position.
            row.setOnClickListener(v -> onItemClickListener.onItemClick((AdapterView<?>) parent, row, position, position));
        }
        return convertView;
    }
}
