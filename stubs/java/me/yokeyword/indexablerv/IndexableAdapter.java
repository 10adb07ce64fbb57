/*
 * Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview) class IndexableAdapter:
 * the app's side of an IndexableLayout: the items, the view holders of title and item rows, and
 * the item click listener.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    /** Told the rows of the list once the items are indexed. */
    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    /**
     * Told of a click on an item row: its position in the list given to setDatas (-1 for an item of
     * a header adapter), its row position, and the item.
     */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas = new ArrayList<>();

    private IndexCallback<T> indexCallback;

    private OnItemContentClickListener<T> onItemContentClickListener;

    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    /**
     * Sets the items; they are indexed (at once when the adapter is on a layout, else when it is
     * set on one) and then callback is told.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.indexCallback = callback;
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.onItemContentClickListener = listener;
    }

    List<T> getItems() {
        return datas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return onItemContentClickListener;
    }

    /** Tells the callback of the last setDatas, once. */
    void dispatchIndexed(List<EntityWrapper<T>> rows) {
        IndexCallback<T> callback = indexCallback;
        indexCallback = null;
        if (callback != null) {
            callback.onFinished(rows);
        }
    }
}
