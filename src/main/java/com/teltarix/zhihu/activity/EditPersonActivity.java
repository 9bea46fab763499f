/*
 * Edits the current user's avatar, nickname, sex and introduction, filled in first from a
 * serializable personInfo extra. Tapping the avatar asks for storage and camera permissions, then
 * opens a one-photo picker; the chosen image is rewritten to a temporary file and uploaded, and
 * the returned address is kept in imgUrl. Save sends imgUrl and the text fields to the server. On
 * success it stores the image and nickname locally, updates the DemoHelper user profile,
 * broadcasts EditPersonInfoSuccess and closes. Sex is picked from a bottom popup and kept only as
 * label text, which submit turns back into a code.
 */
package com.teltarix.zhihu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UploadBean;
import com.teltarix.zhihu.http.bean.UserForSourceBean;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.util.Bimp;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.SdCardUtil;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//编辑个人资料
public class EditPersonActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    TextView tetleTvOk;
    CircularImage ivHead;
    EditText edNick;
    TextView tvSex;
    LinearLayout llSex;
    EditText edJianjie;

    /**
     * Kept as a field so the popup's own item listener can dismiss it.
     */
    private SelectPicPopupWindowUtil menuWindow;
    private ArrayList<String> imageUrls;//路径集合
    /**
     * Starts as the profile's current image, so saving without a new avatar sends the old one.
     * Each upload replaces it with the server's address.
     */
    private String imgUrl;//上传图片路径
    private UserForSourceBean.DataBean data;


    @Override
    public int initContentView() {
        return R.layout.activity_edit_person;
    }


    @Override
    public void setData() {
        //初始化界面
        tetleTvOk.setText("保存");
        titleText.setText("个人资料");
        imageUrls = new ArrayList<>();
        data = (UserForSourceBean.DataBean) getIntent().getSerializableExtra("personInfo");
        if (data != null) {
            imgUrl = data.getImg();
            ImageLoaderUtil.loadImage(mContext, data.getImg(), ivHead, R.mipmap.person);
            // A sex code of "1" shows 男. Any other value, null included, shows 女.
            tvSex.setText("1".equals(data.getSex()) ? "男" : "女");
            edJianjie.setText(data.getIntroduction());
            edNick.setText(data.getNickName());
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tetle_tv_ok:
                submit();
                break;
            case R.id.iv_head:
                // The permission request goes through the base class. RequestPermissionsSuccess
                // below continues the flow once the permissions are granted.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.ll_sex:
                showPopupWindow();
                break;
        }
    }

    /**
     * 提交修改个人资料
     */
    void submit() {
        // The sex label maps back to "1" for 男 and "0" for anything else, the reverse of the
        // mapping in setData. The fifth argument is always an empty string.
        RequestWithEnqueue(getApiService().changeUserInfo(getSharedToolInstance().readUserID(), imgUrl, edNick.getText().toString(),
                edJianjie.getText().toString(), "", tvSex.getText().toString().equals("男") ? "1" : "0"),
                new HttpCallBack<BaseCallModel>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel model) {
                        showToast("修改成功");
                        // The local copies are written only after the server accepts the change,
                        // so a failed save leaves them as they were.
                        getSharedToolInstance().saveUserImg(imgUrl);
                        getSharedToolInstance().saveNickName(edNick.getText().toString());
                        //更新环信数据
                        String huanxinName = getSharedToolInstance().readHuanxinName();
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(edNick.getText().toString());
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(imgUrl);//设置头像
                        DemoHelper.getInstance().setCurrentUserName(huanxinName);
                        // Receivers registered for the action EditPersonInfoSuccess learn that the
                        // profile changed.
                        Intent intent = new Intent("EditPersonInfoSuccess");
                        sendBroadcast(intent);
                        finish();
                    }
                });

    }


    /*
    选择性别
     */
    private void showPopupWindow() {
        // 实例化SelectPicPopupWindowUtil
        String[] sexArray = {"男", "女", "取消"};
        menuWindow = new SelectPicPopupWindowUtil(mContext,
                sexArray, new AdapterView.OnItemClickListener() {
            // Positions follow sexArray: 0 and 1 set the label, and 2 is cancel, which only closes
            // the popup.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                switch (position) {
                    case 0:
                        tvSex.setText("男");
                        menuWindow.dismiss();
                        break;
                    case 1:
                        tvSex.setText("女");
                        menuWindow.dismiss();
                        break;
                    case 2:
                        menuWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }

        });
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); // 在底部居中显示
    }

    @Override
    public void RequestPermissionsSuccess() {
        //打开图片选择器
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // Request code 2000 links the picker's result to onActivityResult.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, 2000);
    }

    /**
     * Here data is the result Intent, which hides the profile field of the same name. Earlier
     * picks are cleared first, so index 0, the only one upload reads, comes from this result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            imageUrls.clear();
            //获取所选择图片的路径集合
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            imageUrls.addAll(photos);//添加图片路径
            //上传图片
            upload();
        }
    }

    private void upload() {
        //本地图片保存地址
        final String tempPath = SdCardUtil.saveFilePaht(System.currentTimeMillis() + "temp.jpg");
        // The picked image is decoded and written to the temp file, and that file is what gets
        // uploaded.
        File file = Bimp.saveBitmapFile(Bimp.getBitMapFromLocal(imageUrls.get(0)), tempPath);//图片转成文件
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestWithEnqueue(getApiService().uploadImage(body),
                new HttpCallBack<BaseCallModel<UploadBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<UploadBean> model) {
                        showToast("上传成功");
                        //获取上传后的路径
                        imgUrl = model.getBody().getData();
                        ImageLoaderUtil.loadImage(mContext, model.getBody().getData(), ivHead, R.mipmap.person);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure alike, so the temp file is
                        // deleted and the shared Bimp.address list is emptied either way.
                        Bimp.address.clear();
                        SdCardUtil.deleteFile(tempPath);
                        super.onFinish();
                    }
                });
    }
}
