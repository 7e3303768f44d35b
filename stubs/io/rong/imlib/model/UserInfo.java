// Stand-in for RongCloud IMLib's UserInfo: a chat user's id, name and portrait (no chat service here reads it).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
