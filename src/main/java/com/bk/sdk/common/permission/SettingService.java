package com.bk.sdk.common.permission;

/**
 * Answer to the dialog shown after a permission was refused for good: open the app's settings or
 * give up.
 */
public interface SettingService {

    void execute();

    void cancel();
}
