// Stand-in for the onekeyshare module's PlatformPageAdapterPort: the portrait platform list.
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.port;

import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Sizes no grid cells, unlike onekeyshare's portrait adapter.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {
    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platforms) {
        super(page, platforms);
    }
}
