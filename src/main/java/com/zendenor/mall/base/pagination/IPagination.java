package com.zendenor.mall.base.pagination;

/**
 * 描述: 列表分页。页码从 1 开始，0 表示还没有加载任何一页。
 */
public interface IPagination {

    /** 回到第一页 */
    void firstPage();

    /** 下一页 */
    void nextPage();

    /** 上一页（加载失败时退回），不会小于 0 */
    void prePage();

    /** 当前页码 */
    int getCurrentPage();

    /** 每页条数 */
    int getPageSize();

    /** 设置服务端返回的总条数 */
    void setCount(int count);

    /** 是否还有下一页 */
    boolean hasNextPage();
}
