/*
 * View callbacks for paged lists: rows received, a failed load, and completion with the total page
 * count.
 */
package com.torritro.phonemall.mvp;

import java.util.List;

public interface IBaseRefreshView<V, T, K> extends IBaseView<T, K> {
    void loadcomplete(int totalPages);

    void loadFail();

    void getList(List<V> lists);
}
