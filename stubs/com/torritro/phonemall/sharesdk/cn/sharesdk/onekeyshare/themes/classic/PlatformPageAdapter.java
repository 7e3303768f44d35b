// Stand-in for the onekeyshare module's PlatformPageAdapter: the platforms a share page lists.
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic;

import java.util.ArrayList;

public abstract class PlatformPageAdapter {
    protected final PlatformPage page;
    protected final ArrayList<Object> platforms;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platforms) {
        this.page = page;
        this.platforms = platforms;
    }
}
