/*
 * Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview) interface
 * IndexableEntity: an item of an IndexableAdapter, indexed by the field it returns; the list
 * hands the field's pinyin back through setFieldPinyinIndexBy.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
