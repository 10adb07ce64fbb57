package com.zendenor.mall.base.ui.recyclerview.ui;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述: RecyclerView 适配器基类，持有列表数据。
 * <li> {@link #addAll(Collection)} 与 {@link #clear()} 修改数据后刷新列表
 * <li> {@link #remove(int)} 只修改数据，由调用者决定如何刷新
 *
 * @param <T>  列表项数据类型
 * @param <VH> ViewHolder 类型
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> list = new ArrayList<>();

    public BaseRecyclerViewAdapter() {
    }

    /**
     * 取第 position 项，越界时返回 null
     */
    public T get(int position) {
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * 适配器持有的数据列表（不会为 null）
     */
    public List<T> getList() {
        return list;
    }

    /**
     * 追加数据并刷新列表，null 被忽略
     */
    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新列表
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除第 position 项（越界时不做任何事），不通知列表刷新
     */
    public void remove(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
    }

    public int indexOf(T item) {
        return list.indexOf(item);
    }

    public int size() {
        return list.size();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
