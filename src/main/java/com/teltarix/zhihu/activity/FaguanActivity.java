/*
 * Collects a unit, department, post, name and one uploaded document image, then sends them to the
 * server through editSource. The unit comes back from SelectFaguanActivity under request 1000. The
 * image comes from a photo picker opened after the storage and camera permissions are granted
 * (request 2000). It is written to a temp file and uploaded at once, and the URL the server
 * returns is kept in imgUrl. submit refuses to send until every field is filled and imgUrl is set,
 * so an upload must succeed first. On success the saved identity becomes "1" and HomeActivity is
 * started.
 */
package com.teltarix.zhihu.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UploadBean;
import com.teltarix.zhihu.threelever.test3.SelectFaguanActivity;
import com.teltarix.zhihu.util.Bimp;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.SdCardUtil;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class FaguanActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    LinearLayout llChoose;
    EditText edDepart;
    EditText edPost;
    EditText edName;
    FrameLayout flPhoto;
    TextView tvSubmit;
    TextView tvDepart;
    ImageView ivImg;
    ImageView ivPhoto;

    /**
     * Paths returned by the picker; cleared and refilled on each pick, and only index 0 is
     * uploaded. It is created in setData, which therefore has to run before a pick result comes
     * back.
     */
    private ArrayList<String> imageUrls;
    /**
     * Server URL of the last successful upload; it stays null until then, which makes submit stop
     * at the document check.
     */
    private String imgUrl;

    @Override
    public void setData() {
        this.titleText.setText("法官身份认证");
        imageUrls = new ArrayList<>();
    }


    /**
     * Shared click handler for the four views given listeners by the injector; it switches on the
     * clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_choose:
                Intent intent = new Intent(mContext, SelectFaguanActivity.class);
                // Request code 1000 brings the chosen unit back through onActivityResult into
                // tvDepart.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_submit:
                submit();
                break;
            // The picker is not opened here; RequestPermissionsSuccess starts it once the
            // permissions are granted.
            case R.id.fl_photo:
                //选择图片
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
        }
    }


    /**
     * 提交
     */

    private void submit() {
        // Checks run in field order and stop at the first empty one, so only one toast shows.
        // tvDepart is filled only from the selection screen, not typed.
        if (TextUtils.isEmpty(tvDepart.getText().toString())) {
            showToast("单位不能为空");
            return;
        }
        if (TextUtils.isEmpty(edDepart.getText().toString())) {
            showToast("部门不能为空");
            return;
        }
        if (TextUtils.isEmpty(edPost.getText().toString())) {
            showToast("职务不能为空");
            return;
        }
        if (TextUtils.isEmpty(edName.getText().toString())) {
            showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("请上传证件");
            return;
        }
        // Arguments go as user id, name, an empty string, unit, department, post, the fixed "0",
        // then the uploaded image URL.
        Call<BaseCallModel> call = getApiService().editSource(getSharedToolInstance().readUserID(), edName.getText().toString(), "", tvDepart.getText().toString(), edDepart.getText().toString(), edPost.getText().toString(), "0", imgUrl);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {

            @Override
            public void onSuccess(BaseCallModel baseCallModel) {
                showToast("提交成功，请耐心等待审核");
                // The identity value is saved before HomeActivity starts; this activity is not
                // finished here.
                getSharedToolInstance().saveIdentity("1");
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void RequestPermissionsSuccess() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // One photo, with a camera option; the result returns under request code 2000.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // A cancelled selection leaves the earlier unit in tvDepart.
                if (resultCode == RESULT_OK) {
                    tvDepart.setText(data.getStringExtra("depart"));
                }
                break;
            case 2000:
                if (resultCode == RESULT_OK) {
                    // Clearing first keeps index 0 pointing at the newest pick, not one from an
                    // earlier selection.
                    imageUrls.clear();
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imageUrls.addAll(photos);
                    // The upload starts right after the pick; imgUrl only changes once the new
                    // upload succeeds.
                    upload();
                }
                break;

        }
    }

    private void upload() {
        // The current time in milliseconds keeps each temp name distinct, for example
        // "12345temp.jpg".
        String tempPath = SdCardUtil.saveFilePaht(System.currentTimeMillis() + "temp.jpg");
        // The picked image is decoded and written to the temp path, so the request sends that copy
        // rather than the picked file.
        File file = Bimp.saveBitmapFile(Bimp.getBitMapFromLocal(imageUrls.get(0)), tempPath);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "file" and carries the temp file's own name.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        Call<BaseCallModel<UploadBean>> call = getApiService().uploadImage(photo);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<UploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<UploadBean> baseCallModel) {
                showToast("上传成功");
                // The returned URL both unlocks submit and is shown in ivImg, and ivPhoto is
                // hidden.
                imgUrl = baseCallModel.getBody().getData();
                ImageLoaderUtil.loadImage(mContext, imgUrl, ivImg);
                ivPhoto.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // The temp copy is needed only for the request body, so it is deleted here, and
                // Bimp.address is cleared with it.
                Bimp.address.clear();
                SdCardUtil.deleteFile(tempPath);
                super.onFinish();
            }
        });

    }

    @Override
    public int initContentView() {
        return R.layout.activity_faguan;
    }

}
