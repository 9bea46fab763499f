/*
 * Base of the app's screens. onCreate registers the activity with ActivityCollectorUtil, sets the
 * layout, colours the status bar and injects views, and only then calls setData and initListener,
 * so both can use bound fields. onDestroy undoes the injection and the registration. The class
 * also runs the runtime-permission flow, reporting through the PermissionInterFace callbacks, and
 * offers a toast helper that can be called from any thread.
 */
package com.teltarix.zhihu.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.teltarix.zhihu.interfaces.PermissionInterFace;
import com.teltarix.zhihu.util.ActivityCollectorUtil;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import butterknife.ButterKnife;

/**
 * Base of every screen: content view, status-bar tint, view injection, then setData and initListener.
 */
public abstract class BaseActivity extends FragmentActivity implements PermissionInterFace {
    /**
     * Request code for this class's permission requests; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private static final int PERMISSIONS_REQUEST = 100;
    /**
     * Set to this activity in onCreate, before any subclass hook runs.
     */
    protected Context mContext;

    public abstract int initContentView();

    public abstract void setData();

    public void initListener() {
    }

    /**
     * A colour resource id or a colour value.
     */
    public int getStatusBarTintColor() {
        return android.R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollectorUtil.getInstance().addActivity(this);
        setContentView(initContentView());
        // A value whose top byte is 0x7f or 0x01 is read as a colour resource id and resolved with
        // ContextCompat.getColor; any other value is used as the colour itself. For example, the
        // default android.R.color.black is a framework resource id and is resolved, while
        // 0xFF2196F3 has top byte 0xFF and is set directly.
        int color = getStatusBarTintColor();
        getWindow().setStatusBarColor((color >>> 24) == 0x7f || (color >>> 24) == 0x01
                ? ContextCompat.getColor(this, color) : color);
        // Injection has to follow setContentView, because ButterKnife looks views up in the layout
        // just set, and precede setData so subclasses find their fields bound.
        ButterKnife.inject(this);
        setData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Injected fields are nulled before the activity is removed from the collector.
        ButterKnife.reset(this);
        ActivityCollectorUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(final String msg) {
        // Posting to the UI thread lets network and other background callbacks raise a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public SharedPreferenceUtil getSharedToolInstance() {
        return SharedPreferenceUtil.getInstance(this);
    }

    /**
     * Asks for the permissions that are not granted yet; ends in RequestPermissionsSuccess or
     * RequestPermissionsFailed with the first one refused.
     */
    public void requestPermissions(String[] permissions) {
        // Every permission is checked, and one ungranted permission sends the whole array to the
        // system request, including any already granted. An empty array counts as granted and
        // reports success at once.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            RequestPermissionsSuccess();
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to super.
        if (requestCode != PERMISSIONS_REQUEST) {
            return;
        }
        // The first refused permission in result order is reported and the rest are not examined,
        // so success is reported only when every result is granted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                RequestPermissionsFailed(permissions[i]);
                return;
            }
        }
        // An empty result array reports neither success nor failure.
        if (grantResults.length > 0) {
            RequestPermissionsSuccess();
        }
    }

    /**
     * Empty defaults; subclasses override the callbacks they need.
     */
    @Override
    public void RequestPermissionsSuccess() {
    }

    @Override
    public void RequestPermissionsFailed(String permission) {
    }
}
