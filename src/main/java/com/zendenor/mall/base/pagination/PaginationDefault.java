package com.zendenor.mall.base.pagination;

/**
 * 描述: 默认分页实现：按总条数和每页条数判断是否还有下一页。
 */
public class PaginationDefault implements IPagination {

    private static final int FIRST_PAGE = 1;

    private int currentPage;

    private final int pageSize;

    private int count;

    /**
     * @param currentPage 初始页码（0 表示还没有加载）
     * @param pageSize    每页条数
     */
    public PaginationDefault(int currentPage, int pageSize) {
        if (pageSize <= 0) {
            throw new IllegalArgumentException("pageSize must be positive: " + pageSize);
        }
        this.currentPage = Math.max(currentPage, 0);
        this.pageSize = pageSize;
    }

    @Override
    public void firstPage() {
        currentPage = FIRST_PAGE;
    }

    @Override
    public void nextPage() {
        currentPage++;
    }

    @Override
    public void prePage() {
        if (currentPage > 0) {
            currentPage--;
        }
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setCount(int count) {
        this.count = Math.max(count, 0);
    }

    @Override
    public boolean hasNextPage() {
        // Pages up to and including the current one are loaded; more exist while they hold fewer
        // rows than the total.
        return (long) currentPage * pageSize < count;
    }
}
