package com.torritro.phonemall.citypicker;

import java.util.List;

/**
 * 权限检查回调接口
 */

public interface CheckPermissionsListener {

    /**
     * 权限申请成功
     */
    void onGranted();

    /**
     * 权限申请失败
     *
     * @param deniedPermission 申请失败的权限集合
     */
    void onDenied(List<String> deniedPermission);
}
