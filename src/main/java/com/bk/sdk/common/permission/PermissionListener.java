package com.bk.sdk.common.permission;

import java.util.List;

/**
 * Result of one permission request, handed over by PermissionManage.onRequestPermissionsResult.
 */
public interface PermissionListener {

    /**
     * Every requested permission was granted.
     */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /**
     * At least one requested permission was denied; only the denied ones are listed.
     */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
