package com.bk.sdk.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper: builds a request from an activity or a fragment, and sorts the
 * system's answer into granted and denied lists for a PermissionListener. The answer reaches the
 * activity's or fragment's onRequestPermissionsResult, which passes it on here.
 */
public class PermissionManage {

    private PermissionManage() {
    }

    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(null, fragment);
    }

    /**
     * True only when every permission is already granted.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the denied permissions was refused with "don't ask again", i.e. the system
     * will not show its dialog for it any more.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A request the user closed comes back with no results; its permissions count as
            // denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    public static class Request {
        private Activity mActivity;
        private Fragment mFragment;
        private int mRequestCode;
        private String[] mPermissions = new String[0];

        private Request(Activity activity, Fragment fragment) {
            this.mActivity = activity;
            this.mFragment = fragment;
        }

        public Request requestCode(int requestCode) {
            this.mRequestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.mPermissions = permissions;
            return this;
        }

        public void send() {
            if (mFragment != null) {
                mFragment.requestPermissions(mPermissions, mRequestCode);
            } else if (mActivity != null) {
                ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
            }
        }
    }
}
