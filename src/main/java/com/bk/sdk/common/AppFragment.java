/*
 * A base fragment that builds its view through a fixed sequence of ActivityCommon hooks and offers
 * the same activity-start helpers as the activity base. onCreateView asks the subclass to inflate
 * and stores the result in the view field. It then runs root-view, binding, annotation, data,
 * widget and broadcast setup in that order. getView is overridden to return that field, which is
 * cleared when the view is destroyed. Clicks on any view that uses this fragment as its listener
 * are passed to widgetClick.
 */
package com.bk.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.bk.sdk.common.debug.Log;
import com.bk.sdk.common.view.ActivityCommon;
import com.bk.sdk.common.view.Annotate;

public abstract class AppFragment extends Fragment implements View.OnClickListener, ActivityCommon {
    protected View view;
    /**
     * Returns the field rather than Fragment's own view, so it is null before onCreateView assigns
     * it and after onDestroyView.
     */
    @Override
    public View getView() {
        return view;
    }
    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned first because every later hook may reach the view through this field or through
        // getView().
        view = inflaterView(inflater, container, savedInstanceState);
        setRootView();
        bindView();
        // Annotate.init runs after bindView and before initData and initWidget, so those two see
        // whatever it sets up.
        Annotate.init(this);
        initData();
        initWidget();
        registerBroadcast();
        return view;
    }
    @Override
    public void onDestroy() {
        // Broadcasts registered in onCreateView are unregistered only here, before the fragment
        // itself is destroyed.
        unRegisterBroadcast();
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        view = null;
        super.onDestroyView();
    }
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    @Override
    public void setRootView() {

    }
    /**
     * Deprecated and empty, so calling it neither starts nor finishes anything.
     */
    @Override
    @Deprecated
    public void skipActivity(Activity aty, Class<?> cls) {

    }
    @Override
    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent();
        try {
            intent.setClass(aty, cls);
            aty.startActivity(intent);
        } catch (Exception e) {
            // Unlike in the activity base, logged errors here carry no class name prefix.
            Log.e(" " + e);
        }
    }
    @Override
    public void showActivityForResult(Activity aty, Intent intent, int requestCode) {
        try {
            aty.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e(" " + e);
        }
    }
    @Override
    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        try {
            intent.setClass(aty, cls);
            aty.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e(" " + e);
        }
    }
    @Override
    @Deprecated
    public void skipActivity(Activity aty, Intent intent) {

    }
    @Override
    public void showActivity(Activity aty, Intent intent) {
        try {
            aty.startActivity(intent);
        } catch (Exception e) {
            Log.e(" " + e);
        }
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showActivityForResult(Activity aty, Intent intent, int requestCode, Bundle options) {
        try {
            aty.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            Log.e(" " + e);
        }
    }
    @Override
    @Deprecated
    public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {

    }
    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        try {
            intent.putExtras(extras);
            intent.setClass(aty, cls);
            aty.startActivity(intent);
        } catch (Exception e) {
            Log.e(" " + e);
        }
    }
}
