// Stand-in for the onekeyshare module's PlatformPageAdapterLand: the landscape platform list.
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.land;

import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Sizes no grid cells, unlike onekeyshare's landscape adapter.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {
    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platforms) {
        super(page, platforms);
    }
}
