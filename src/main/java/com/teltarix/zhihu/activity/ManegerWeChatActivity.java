/*
 * Shows the administrator's WeChat image under a fixed title, and lets a long press on it save an
 * image from the app's assets to the gallery. The long press opens a two-item popup, and choosing
 * the first item asks for storage permissions through the base activity. This class's
 * permission-success override then decodes the asset and saves it on a worker thread, reporting
 * the outcome by toast on the UI thread.
 */
package com.teltarix.zhihu.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.util.Bimp;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;

import java.io.InputStream;

public class ManegerWeChatActivity extends BaseNetActivity {


    LinearLayout backLayout;
    TextView titleText;
    ImageView ivCode;
    private String imgUrl;
    private SelectPicPopupWindowUtil menuWindow;

    @Override
    public int initContentView() {
        return R.layout.activity_manager;
    }

    @Override
    public void setData() {
        titleText.setText("管理员微信");
    }

    @Override
    public void initListener() {
        super.initListener();
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupWindow();
                // Returning false leaves the long press unconsumed, so the view can still deliver
                // a click when the finger lifts.
                return false;
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

    //长按图片弹出弹框
    private void showPopupWindow() {
        String[] items = new String[]{"保存到本地", "取消"};
        menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Item 0 only requests permissions; the save itself happens in
                        // RequestPermissionsSuccess.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        menuWindow.dismiss();
                        break;
                    case 1:
                        menuWindow.dismiss();
                        break;
                }
            }
        });
        // The popup is anchored at the bottom centre to the view with id main, so that id must
        // exist in activity_manager.
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void RequestPermissionsSuccess() {
        try {
            // Reading the asset and decoding the bitmap run off the UI thread, and each result
            // toast is posted back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap;
                        InputStream in = ManegerWeChatActivity.this.getAssets().open("managerwechat.png");
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        // decodeStream returns null when the data cannot be decoded, and that case
                        // reports failure instead of saving.
                        if (bitmap != null) {
                            Bimp.saveImageToGallery(mContext, bitmap);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("保存成功");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("保存失败");
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("保存失败");
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
