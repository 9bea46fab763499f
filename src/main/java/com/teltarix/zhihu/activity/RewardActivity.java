/*
 * Shows a reward screen whose image, on long press, offers a bottom menu to save the bundled
 * paycode.jpg asset to the gallery. initContentView supplies the layout, setData sets the title
 * and initListener attaches the long-press handler. RequestPermissionsSuccess is the base-class
 * hook overridden here. It decodes the asset on a worker thread and reports the result with a
 * toast posted to the UI thread.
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
import com.teltarix.zhihu.base.BaseActivity;
import com.teltarix.zhihu.util.Bimp;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;

import java.io.InputStream;

public class RewardActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView ivCode;
    private SelectPicPopupWindowUtil menuWindow;

    @Override
    public int initContentView() {
        return R.layout.activity_reward;
    }

    @Override
    public void setData() {
        titleText.setText("给本APP赞赏");
    }

    @Override
    public void initListener() {
        super.initListener();
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupWindow();
                // Returning false leaves the long press unconsumed, so the view may still treat
                // the touch as a click on release.
                return false;
            }
        });
    }

    /**
     * 弹框
     */
    private void showPopupWindow() {
        // Position 0 is save to local storage and position 1 is cancel; the switch below depends
        // on this order.
        String[] items = new String[]{"保存到本地", "取消"};

        // The popup is kept in menuWindow because its own item listener needs that field to
        // dismiss it.
        menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Read and write storage permissions are requested and the menu closes at
                        // once; the saving itself is done in RequestPermissionsSuccess, not here.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        menuWindow.dismiss();
                        break;
                    case 1:
                        menuWindow.dismiss();
                        break;
                }
            }
        });
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void RequestPermissionsSuccess() {
        try {
            // Reading the asset, decoding it and writing it to the gallery run off the main
            // thread. Each toast is posted back with runOnUiThread because it touches the UI.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream in = getAssets().open("paycode.jpg");
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        // decodeStream returns null when the asset cannot be decoded as an image,
                        // and that case is reported as a failed save.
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
                        // Any exception from opening, decoding or saving lands here and also shows
                        // the failure toast.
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

    /**
     * Bound to the back layout by the view injector; it only closes this screen.
     */
    public void onViewClicked() {
            finish();
    }
}
