/*
 * Gates an image grid behind storage permissions. onCreate requests read and write external
 * storage and records WRITE_EXTERNAL_STORAGE as the flow key in checkPermission. If every
 * permission is already granted, the success path runs at once. Otherwise the system dialog is
 * shown, and onRequestPermissionsResult, matched by request code 1000, routes to success or
 * failure. Success adds an ImageGridFragment over the content area under a fixed tag, but only for
 * the write-storage flow and only when no fragment with that tag exists. Failure shows a toast.
 * checkPermission is the state the request and its callbacks share.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.teltarix.zhihu.interfaces.PermissionInterFace;

public class ImageGridActivity extends FragmentActivity implements PermissionInterFace {

    private static final String TAG = "ImageGridActivity";

    String checkPermission = "";

    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }


    public void requestPermissions(String flow,String[] permissions){

        // This is stored before any request so the asynchronous callback can tell which flow it is
        // answering.
        checkPermission = flow;

        boolean granted = true;

        // Every entry is checked, and one ungranted entry is enough to request the whole array
        // again.
        for(int i = 0; i<permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {

            ActivityCompat.requestPermissions(this, permissions,MY_PERMISSIONS_REQUEST_READ_CONTACTS);

            // MY_PERMISSIONS_REQUEST_READ_CONTACTS是自定义的常量，
            // 该值用户匹配权限回调中验证指定的权限是否已被允许
        }else {
            RequestPermissionsSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Only grantResults[0] decides the outcome, so with read and write requested,
                    // read granted and write denied still lands here.
                    RequestPermissionsSuccess();

                } else {

                    RequestPermissionsFailed(checkPermission);

                }
                return;
            }
        }
    }


    @Override
    public void RequestPermissionsSuccess() {
        if(Manifest.permission.CAMERA.equals(checkPermission)) {

        }else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(checkPermission)) {
            FragmentTransaction ft;
            // The tag check keeps a recreated activity or a repeated success call from stacking a
            // second grid fragment.
            if(getSupportFragmentManager().findFragmentByTag(TAG) == null) {
                ImageGridFragment newFragment = new ImageGridFragment();
                ft = getSupportFragmentManager().beginTransaction();
                ft.add(android.R.id.content, newFragment, TAG);
                ft.commit();
            }
        }
    }

    @Override
    public void RequestPermissionsFailed(String permission) {
        if(Manifest.permission.CAMERA.equals(permission)) {
            Toast.makeText(ImageGridActivity.this, "没有给应用授予访问视频权限", Toast.LENGTH_SHORT).show();
        }else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            Toast.makeText(ImageGridActivity.this, "没有给应用授予访问视频权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
