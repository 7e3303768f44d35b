// Stand-in for the onekeyshare module's OnekeyShareThemeImpl: the share theme a page belongs to.
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare;

public abstract class OnekeyShareThemeImpl {
}
