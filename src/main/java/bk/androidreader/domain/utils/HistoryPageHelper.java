/*
 * Holds list paging state, starting with every value at 1. setPageInfo copies the server's page
 * and maximum and derives previous and next pages within 1..max.
 */
package bk.androidreader.domain.utils;

import bk.androidreader.domain.bean.BKThreads;

public class HistoryPageHelper {
    private int previousPage = 1;
    private int nextPage = 1;
    private int currentPage = 1;
    private int maxPage = 1;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPreviousPage() {
        return previousPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * For example, page 1 of 5 gives previous 1 and next 2, and page 5 of 5 gives previous 4 and
     * next 5.
     */
    public void setPageInfo(BKThreads.Data.Page page) {
        setCurrentPage(page.getPage());
        setMaxPage(page.getMax_page());
        setPreviousPage(page.getPage() - 1 > 0 ? page.getPage() - 1 : 1);
        setNextPage(page.getPage() + 1 <= page.getMax_page() ? page.getPage() + 1 : page.getMax_page());
    }

    public void setPreviousPage(int previousPage) {
        this.previousPage = previousPage;
    }
}
