/*
 * Callback with a single method that an adapter can call to retry loading a page.
 */
package com.welleFen.sanjaymittalbhajans.util.pagination;

public interface PaginationAdapterCallback {

    void retryPageLoad();
}
