/*
 * Collects a legal worker's certification details and submits them. Taps arrive through
 * onViewClicked. The category row opens ZhiyeActivity for request 1000. The area row hides the
 * keyboard and shows a province, city and district picker. The photo frame asks for storage and
 * camera permissions and, once they are granted, opens a one-photo picker for request 2000.
 * onActivityResult puts the chosen category into tvName, or uploads the picked photo and keeps the
 * returned address in imgUrl. submit checks every field plus imgUrl, and only then posts the
 * record and moves to HomeActivity.
 */
package com.teltarix.zhihu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UploadBean;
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

/**
 * 其他法律工作者认证
 */

public class OtherActivity extends BaseNetActivity {
    /**
     * These fields are package-private so the injector can assign them; they are valid only
     * between inject and reset.
     */
    LinearLayout backLayout;
    TextView titleText;
    LinearLayout llType;
    TextView tv_area;
    EditText edOffice;
    EditText edPost;
    EditText edName;
    ImageView ivImg;
    ImageView ivPhoto;
    FrameLayout flPhoto;
    TextView tvSubmit;
    TextView tvName;
    /**
     * Holds the paths returned by the photo picker, of which only index 0 is uploaded. It is
     * created in setData, which onActivityResult depends on having run.
     */
    private ArrayList<String> imageUrls;
    /**
     * Server address of the uploaded certificate. It stays null until an upload succeeds, and
     * submit will not send without it.
     */
    private String imgUrl;

    @Override
    public int initContentView() {
        return R.layout.activity_other;
    }

    @Override
    public void setData() {
        titleText.setText("其他法律工作者认证");
        imageUrls = new ArrayList<>();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_type:
                // onActivityResult matches request code 1000 and copies the "name" extra into
                // tvName.
                startActivityForResult(new Intent(mContext, ZhiyeActivity.class), 1000);
                break;
            case R.id.tv_area:
                chooseArea(tv_area);
                break;
            case R.id.fl_photo:
                // The photo picker is started in the RequestPermissionsSuccess override, not here.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in this order: category, area, unit, post, name, certificate. The first empty
        // one shows its toast and returns, so each tap shows at most one message. The category is
        // in tvName; the person's name is in edName.
        if (TextUtils.isEmpty(tvName.getText().toString())) {
            showToast("职业类别不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_area.getText().toString())) {
            showToast("地区不能为空");
            return;
        }
        if (TextUtils.isEmpty(edOffice.getText().toString())) {
            showToast("单位不能为空");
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
        // Argument order: user id, name, category, unit, area, post, the fixed "1", then the
        // certificate address.
        Call call = getApiService().editSource(getSharedToolInstance().readUserID(), edName.getText().toString(), tvName.getText().toString(), edOffice.getText().toString(), tv_area.getText().toString(), edPost.getText().toString(), "1", imgUrl);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
            @Override
            public void onSuccess(BaseCallModel model) {
                showToast("提交成功，请耐心等待审核");
                // On success this only starts HomeActivity; the activity and its fields are left
                // as they are.
                Intent intent=new Intent(mContext, HomeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void RequestPermissionsSuccess() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // Allows one photo and offers the camera, matching upload, which reads only index 0.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, 2000);
    }

    public void chooseArea(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the picker opens, for example while edOffice still has focus.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        selectAddress();
    }

    private void selectAddress() {
        // The wheels start on the given province, city and district. Only the province wheel wraps
        // around, seven rows are visible, and districts are shown.
        CityPicker cityPicker = new CityPicker.Builder(OtherActivity.this).textSize(14).title("地址选择").titleBackgroundColor("#FFFFFF").textColor(getResources().getColor(R.color.title_text)).confirTextColor("#696969").cancelTextColor("#696969").province("广东省").city("深圳市").district("罗湖区").textColor(Color.parseColor("#000000")).provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItemsCount(7).itemPadding(10).onlyShowProvinceAndCity(false).build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Indexes 0 to 2 hold the names. For example, "广东省", "深圳市" and "罗湖区" become
                // "广东省-深圳市-罗湖区" after each part is trimmed.
                String province = citySelected[0]; //省份
                String city = citySelected[1]; //城市
                String district = citySelected[2]; //区县
                String cityCode = citySelected[3]; //城市编码
                tv_area.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. A result other than RESULT_OK leaves tvName, imageUrls
        // and imgUrl unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            tvName.setText(name);
        }
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // Clearing first means a second pick replaces the list instead of adding to it, so
            // index 0 is always the latest photo.
            imageUrls.clear();
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            imageUrls.addAll(photos);
            upload();
        }
    }

    private void upload() {
        // The millisecond prefix gives each upload its own temporary name; a clock value of 1234
        // gives "1234temp.jpg".
        final String newImgPath = System.currentTimeMillis() + "temp.jpg";
        String path = SdCardUtil.saveFilePaht(newImgPath);
        // The picked image is decoded and saved again at the temporary path. That copy, not the
        // original file, is sent as the multipart part "file".
        File file = Bimp.saveBitmapFile(Bimp.getBitMapFromLocal(imageUrls.get(0)), path);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        Call call = getApiService().uploadImage(photoPart);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<UploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<UploadBean> model) {
                showToast("上传成功");
                // The stored address comes back in the body's data. ivImg then shows the uploaded
                // image, and the ivPhoto placeholder is hidden.
                imgUrl = model.getBody().getData();
                ImageLoaderUtil.loadImage(mContext, imgUrl, ivImg);
                ivPhoto.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Cleanup is in onFinish, so it runs whenever the callback reports the request has
                // ended. It clears Bimp.address, deletes the temporary copy, and then continues
                // with the default handling.
                Bimp.address.clear();
                SdCardUtil.deleteFile(path);
                super.onFinish();
            }
        });
    }
}
