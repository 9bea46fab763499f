/*
 * A full-width popup that lists the given strings through PopupwindowActionAdapter and passes item
 * taps to the caller's listener. The constructor inflates alert_dialog, binds the list, sets size,
 * focus and a translucent dark background. It also installs a touch handler on the root that
 * dismisses the popup when a touch ends above the pop_layout view. The class never shows itself;
 * callers display it with PopupWindow's show methods.
 */
package com.teltarix.zhihu.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.PopupwindowActionAdapter;

/**
 * 自定义PopupWindow
 */

public class SelectPicPopupWindowUtil extends PopupWindow {

    private View mMenuView;
    private ListView lv_action;


    public SelectPicPopupWindowUtil(Context context, String[] param, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //利用已经定义的布局文件
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);

        //找到对应的元素
        lv_action = (ListView) mMenuView.findViewById(R.id.lv_action);
        PopupwindowActionAdapter actionAdapter = new PopupwindowActionAdapter(context, param);
        lv_action.setAdapter(actionAdapter);
        // The listener is attached as given; tapping an item does not dismiss the popup unless the
        // listener does so.
        lv_action.setOnItemClickListener(itemClickListener);


        //设置SelectPicPopupWindowUtil的View，要装进去才看得到
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindowUtil弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindowUtil弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindowUtil弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);


        //设置SelectPicPopupWindowUtil弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //设置SelectPicPopupWindowUtil的OnTouchListener,消费触屏事件，实现触摸屏幕SelectPicPopupWindowUtil外区域实现关闭功能的设计功能
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout inside the root is the boundary. If pop_layout starts at y
                // 600, a release at y 400 dismisses the popup, while a release at y 700 keeps it
                // open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, including down and move, so the later
                // ACTION_UP also reaches this handler.
                return true;
            }
        });

    }

}
