/*
 * Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview) class
 * SimpleHeaderAdapter: a group of items shown above the lettered groups, under its own title row
 * and index-bar entry, drawn and clicked like the main adapter's items.
 */
package me.yokeyword.indexablerv;

import java.util.ArrayList;
import java.util.List;

public class SimpleHeaderAdapter<T extends IndexableEntity> {

    private final String index;

    private final String indexTitle;

    private final List<T> datas;

    IndexableLayout layout;

    /**
     * @param adapter    the adapter whose view holders draw the rows (the one set on the layout)
     * @param index      entry of the index bar
     * @param indexTitle text of the title row (none when null)
     * @param datas      the items; the list is read again on notifyDataSetChanged
     */
    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /** Shows the current content of the item list. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.onHeaderChanged();
        }
    }

    String getIndex() {
        return index;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    List<T> getItems() {
        return datas;
    }
}
