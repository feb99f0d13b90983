/*
 * A base activity that logs each lifecycle step under a name built in onCreate from the package
 * name and the local class name, and that supplies navigation helpers. The show methods build or
 * take an Intent and start it from the given activity. They catch any exception and only log it,
 * so callers get no failure signal. The skip methods call the matching show method and then finish
 * this activity, even when starting the next one failed. changeFragment swaps the fragment held in
 * a container view.
 */
package com.bk.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bk.sdk.common.debug.Log;
import com.bk.sdk.common.view.BaseActivity;

public abstract class AppActivity extends BaseActivity {
    /**
     * Null until onCreate runs; it is set there and then prefixed to every log line.
     */
    protected String strSdkClassName;

    //   基础Fragment切换方法
    public void changeFragment(int resId, AppFragment to) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container holds. The tag is the fragment's class
        // name, so the fragment can be found again by that name.
        transaction.replace(resId, to, to.getClass().getName());
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e(strSdkClassName + " onBackPressed()");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: a package a.b with the local class name ui.Main gives a.b.ui.Main.
        strSdkClassName = getPackageName() + "." + getLocalClassName();
        Log.e(strSdkClassName + " onCreate()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(strSdkClassName + " onDestroy()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(strSdkClassName + " onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(strSdkClassName + " onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(strSdkClassName + " onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(strSdkClassName + " onStop()");
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        showActivity(aty, cls);
        // finish() acts on this activity, not on aty, and runs whether or not the start succeeded.
        finish();
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent();
        try {
            intent.setClass(aty, cls);
            aty.startActivity(intent);
        } catch (Exception e) {
            Log.e(strSdkClassName + " " + e);
        }
    }

    @Override
    public void showActivityForResult(Activity aty, Intent intent, int requestCode) {
        try {
            aty.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e(strSdkClassName + " " + e);
        }
    }

    @Override
    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        try {
            intent.setClass(aty, cls);
            aty.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e(strSdkClassName + " " + e);
        }
    }

    @Override
    public void skipActivity(Activity aty, Intent intent) {
        showActivity(aty, intent);
        finish();
    }

    @Override
    public void showActivity(Activity aty, Intent intent) {
        try {
            aty.startActivity(intent);
        } catch (Exception e) {
            Log.e(strSdkClassName + " " + e);
        }
    }

    /**
     * Starting with options needs API 16 (Jelly Bean), as the annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void showActivityForResult(Activity aty, Intent intent, int requestCode, Bundle options) {
        try {
            aty.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            Log.e(strSdkClassName + " " + e);
        }
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
        showActivity(aty, cls, extras);
        finish();
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        try {
            // If copying the extras throws, the class is never set and nothing is started; the
            // error is only logged.
            intent.putExtras(extras);
            intent.setClass(aty, cls);
            aty.startActivity(intent);
        } catch (Exception e) {
            Log.e(strSdkClassName + " " + e);
        }
    }
}
