/*
 * Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview) class EntityWrapper:
 * one row of an IndexableLayout, either the title row of a group or an item with its index letter,
 * pinyin and position in the list the app gave (-1 for header items).
 */
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    static final int TYPE_TITLE = Integer.MAX_VALUE;

    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final int itemType;

    private final String index;

    private final String indexTitle;

    private final String pinyin;

    private final T data;

    private final int originalPosition;

    EntityWrapper(int itemType, String index, String indexTitle, String pinyin, T data, int originalPosition) {
        this.itemType = itemType;
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
    }

    int getItemType() {
        return itemType;
    }

    public boolean isTitle() {
        return itemType == TYPE_TITLE;
    }

    /** Letter (or header index) shown in the index bar for this row's group. */
    public String getIndex() {
        return index;
    }

    /** Text of the group's title row. */
    public String getIndexTitle() {
        return indexTitle;
    }

    public String getPinyin() {
        return pinyin;
    }

    /** The item, null for a title row. */
    public T getData() {
        return data;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }
}
