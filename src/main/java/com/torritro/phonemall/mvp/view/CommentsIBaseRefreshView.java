/*
 * Refreshable view contract adding a head callback that receives a description string and an image
 * string.
 */
package com.torritro.phonemall.mvp.view;

import com.torritro.phonemall.mvp.IBaseRefreshView;

public interface CommentsIBaseRefreshView<V,T,K> extends IBaseRefreshView<V,T,K> {
    void head(String desc, String headImg);
}
