/*
 * A rich-text compose screen that creates or updates a post: a title field, an HTML editor with a
 * formatting toolbar, a collapsible color palette, image upload and friend mentions. setData reads
 * the intent extras, which hold either an existing question to edit or a title and typeId for a
 * new post, then measures the palette, configures the editor and hooks up the color picker. All
 * clicks arrive in onViewClicked, which toggles toolbar icons and boolean flags and calls the
 * matching RichEditor command. The image button requests permissions, and once they are granted
 * the photo picker opens. onActivityResult then uploads the chosen photo or inserts a mention
 * link. Publishing extracts mentioned friend ids from the HTML and saves everything through the
 * API service.
 */
package com.teltarix.zhihu.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.GenerateUrlBean;
import com.teltarix.zhihu.http.bean.QuestionDataBean;
import com.teltarix.zhihu.http.bean.SaveBean;
import com.teltarix.zhihu.http.bean.UploadBean;
import com.teltarix.zhihu.util.Bimp;
import com.teltarix.zhihu.util.SdCardUtil;
import com.teltarix.zhihu.views.ColorPickerView;
import com.teltarix.zhihu.views.RichEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Relies on inherited members for the request plumbing: setData, initContentView,
 * RequestWithEnqueue, getApiService, showToast, mContext, requestPermissions and the
 * permission-success callback.
 */
public class FabuActivity extends BaseNetActivity {


    /**
     * Package-private because FabuActivity$$ViewInjector writes these fields directly. They are
     * null until inject runs and again after reset.
     */
    LinearLayout llColorView;
    LinearLayout ll_gener;
    LinearLayout backLayout;
    TextView titleText;
    TextView tetleTvOk;
    EditText edHref;
    TextView tvGener;
    EditText edTitle;
    RichEditor mEditor;
    ImageView buttonImage;
    TextView buttonOutdent;
    ImageView buttonBold;
    TextView tvHead;
    TextView buttonTextColor;
    ImageView buttonListOl;
    ImageView buttonListUl;
    ImageView buttonUnderline;
    ImageView buttonItalic;
    ImageView buttonAlignLeft;
    ImageView buttonAlignCenter;
    ImageView buttonAlignRight;
    ImageView actionStrikethrough;
    ColorPickerView cpvMainColor;
    ImageView actionUndo;
    TextView tvHead2;
    TextView tvHead3;


    /**
     * At most one of isH1, isH2 and isH3 is true, because each heading case clears the other two
     * before setting its own flag.
     */
    Boolean isH1 = false;
    Boolean isH2 = false;
    Boolean isH3 = false;
    /**
     * Toolbar flags only mirror which icon variant is shown. They flip on each click and are never
     * read back from the editor.
     */
    boolean isClickBold = false;
    /**
     * True from a palette toggle until its open or close animation ends; while true, further
     * toggles are ignored.
     */
    boolean isAnimating = false;
    boolean isListOl = false;
    boolean isListUL = false;
    boolean isUnderline = false;
    boolean isItalic = false;
    /**
     * At most one alignment flag is true, and the same holds for isListOl and isListUL: turning
     * one on clears the others in its group.
     */
    boolean isAlignLeft = false;
    boolean isAlignRight = false;
    boolean isAlignCenter = false;
    boolean isStrikethrough = false;

    /**
     * 折叠面板的测量高
     */
    private int mFoldedViewMeasureHeight;
    /**
     * Paths returned by the photo picker. The list is cleared before each new selection, and only
     * the first entry is uploaded.
     */
    private ArrayList<String> imageUrls;
    /**
     * Non-null when an existing question was passed in the intent. Whether it has a non-empty id
     * decides between update and create when saving.
     */
    private QuestionDataBean.QuestionBean questionBean;
    /**
     * Sent with the save request; taken from the question when editing, otherwise from the typeId
     * extra.
     */
    private String typeId;
    /**
     * Comma-separated mention ids that submit rebuilds on each publish, for example "42,7," with a
     * trailing comma.
     */
    private StringBuilder sb;


    @Override
    public void setData() {
        // Default OK label, replaced below when the intent asks for an update.
        tetleTvOk.setText("发布");
        imageUrls = new ArrayList<>();
        sb = new StringBuilder("");

        // The isUpdate extra defaults to false. When true, the OK label changes and the ll_gener
        // row is hidden.
        if (getIntent().getBooleanExtra("isUpdate", false)) {
            tetleTvOk.setText("更新");
            ll_gener.setVisibility(View.GONE);
        }

        // A question passed as a serializable extra puts the screen in edit mode: the title and
        // typeId come from it, and initEditor later loads its comment HTML.
        questionBean = (QuestionDataBean.QuestionBean) getIntent().getSerializableExtra("questiondata");
        if (questionBean != null) {
            typeId = questionBean.getType();
            titleText.setText(questionBean.getTitle());
            edTitle.setText(questionBean.getTitle());
        } else {
            titleText.setText(getIntent().getStringExtra("title"));
            typeId = getIntent().getStringExtra("typeId");
        }


        // Order matters here. The palette is measured before any toggle can animate it open, and
        // initEditor needs questionBean, set above, to load the existing HTML.
        getViewMeasureHeight();
        initEditor();
        initColorPicker();

    }


    /**
     * 获取折叠面板的测量高度
     */
    private void getViewMeasureHeight() {
        // UNSPECIFIED specs let the panel report its natural size even while it is GONE and has no
        // laid-out height. For example, children needing 180px make it measure 180 whatever the
        // parent's size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llColorView.measure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is already in pixels.
        mFoldedViewMeasureHeight = llColorView.getMeasuredHeight();

    }

    /**
     * 调色板
     */
    private void initColorPicker() {
        // Each color change both tints the toolbar button and applies the color through the
        // editor. Touch start and stop are not used.
        cpvMainColor.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {

                buttonTextColor.setBackgroundColor(color);
                mEditor.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });

    }

    /**
     * 初始化编辑器
     */
    private void initEditor() {

        // Base editor styling and the placeholder are applied before any HTML is loaded below.
        mEditor.setFontSize(3);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setEditorBackgroundColor(Color.WHITE);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请输入编辑内容");
        // 添加富文本内容改变监听.
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            // The listener only logs the current HTML. submit reads mEditor.getHtml() directly
            // instead of relying on anything kept here.
            @Override
            public void onTextChange(String text) {
                mEditor.getHtml();
                Log.d("mEditor", "html文本：" + mEditor.getHtml());
            }
        });

        //设置html内容
        if (questionBean != null) {
            // When editing, the question's comment HTML becomes the initial content.
            mEditor.setHtml(questionBean.getComment());
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_fabu;
    }

    /**
     * Single dispatcher for every bound click listener; ids not listed in the switch are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tetle_tv_ok://发布

                // Validation happens before any network call. An empty title, or HTML that is
                // empty after trim, shows a toast and returns.
                if (TextUtils.isEmpty(edTitle.getText().toString())) {
                    showToast("标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEditor.getHtml().trim())) {
                    showToast("内容不能为空");
                    return;
                }
                // The same HTML string is passed on, so mentions are extracted from exactly the
                // text that is saved.
                submit(mEditor.getHtml());
                break;
            case R.id.tv_gener://生成

                // Sends the link text to generateQuestion. On success the returned title and
                // content replace the title field and the editor HTML; a null body leaves both
                // unchanged.
                RequestWithEnqueue(getApiService().generateQuestion(edHref.getText().toString()), new HttpCallBack<BaseCallModel<GenerateUrlBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<GenerateUrlBean> data) {
                        if (data.getBody() != null) {
                            edTitle.setText(data.getBody().getTitle());
                            mEditor.setHtml(data.getBody().getContent());
                        }
                    }
                });
                break;
            case R.id.button_bold://加粗
                // Toggle pattern: the icon is chosen from the state before the click, then the
                // flag flips and the editor command runs on every click. For example, with
                // isClickBold false the bold_ icon is shown and the flag becomes true.
                if (isClickBold) {
                    buttonBold.setImageResource(R.mipmap.bold);
                } else {
                    buttonBold.setImageResource(R.mipmap.bold_);

                }
                isClickBold = !isClickBold;

                mEditor.setBold();//加粗
                break;
            case R.id.button_italic://斜体
                if (isItalic) {
                    buttonItalic.setImageResource(R.mipmap.lean);
                } else {
                    buttonItalic.setImageResource(R.mipmap.lean_);

                }
                isItalic = !isItalic;
                mEditor.setItalic();//斜体
                break;
            // Alignment is exclusive. Turning left on resets the center and right icons and flags,
            // while turning it off resets only its own icon.
            case R.id.button_align_left:
                if (isAlignLeft) {
                    buttonAlignLeft.setImageResource(R.mipmap.align_left);
                } else {
                    buttonAlignLeft.setImageResource(R.mipmap.align_left_);
                    buttonAlignCenter.setImageResource(R.mipmap.align_center);
                    isAlignCenter = false;
                    buttonAlignRight.setImageResource(R.mipmap.align_right);
                    isAlignRight = false;
                }
                isAlignLeft = !isAlignLeft;
                mEditor.setAlignLeft();//靠左

                break;
            case R.id.button_align_center:
                if (isAlignCenter) {
                    buttonAlignCenter.setImageResource(R.mipmap.align_center);
                } else {
                    buttonAlignCenter.setImageResource(R.mipmap.align_center_);
                    buttonAlignLeft.setImageResource(R.mipmap.align_left);
                    isAlignLeft = false;
                    buttonAlignRight.setImageResource(R.mipmap.align_right);
                    isAlignRight = false;
                }
                isAlignCenter = !isAlignCenter;
                mEditor.setAlignCenter();//居中
                break;
            case R.id.button_align_right://居右
                if (isAlignRight) {
                    buttonAlignRight.setImageResource(R.mipmap.align_right);
                } else {
                    buttonAlignRight.setImageResource(R.mipmap.align_right_);
                    buttonAlignLeft.setImageResource(R.mipmap.align_left);
                    isAlignLeft = false;
                    buttonAlignCenter.setImageResource(R.mipmap.align_center);
                    isAlignCenter = false;
                }
                isAlignRight = !isAlignRight;
                mEditor.setAlignRight();
                break;
            // Ordered and unordered lists exclude each other in the same way as the alignment
            // buttons.
            case R.id.button_list_ol://有序列表
                if (isListOl) {
                    buttonListOl.setImageResource(R.mipmap.list_ol);
                } else {
                    buttonListOl.setImageResource(R.mipmap.list_ol_);
                    buttonListUl.setImageResource(R.mipmap.list_ul);
                    isListUL = false;
                }
                isListOl = !isListOl;
                mEditor.setNumbers();//有序列表
                break;
            case R.id.button_list_ul://无序列表

                if (isListUL) {
                    buttonListUl.setImageResource(R.mipmap.list_ul);
                } else {
                    buttonListUl.setImageResource(R.mipmap.list_ul_);
                    buttonListOl.setImageResource(R.mipmap.list_ol);
                    isListOl = false;
                }
                isListUL = !isListUL;
                mEditor.setBullets();
                break;
            case R.id.action_strikethrough://划线
                if (isStrikethrough) {
                    actionStrikethrough.setImageResource(R.mipmap.strikethrough);
                } else {
                    actionStrikethrough.setImageResource(R.mipmap.strikethrough_);
                }
                isStrikethrough = !isStrikethrough;
                mEditor.setStrikeThrough();//删除线
                break;
            case R.id.button_underline://下划线
                if (isUnderline) {
                    buttonUnderline.setImageResource(R.mipmap.underline);
                } else {
                    buttonUnderline.setImageResource(R.mipmap.underline_);

                }
                isUnderline = !isUnderline;
                mEditor.setUnderline();//下划线 .
                break;
            case R.id.button_outdent://@
                // Opens AiteFriendActivity with request code 1000; onActivityResult turns the
                // chosen friend into a link.
                startActivityForResult(new Intent(mContext, AiteFriendActivity.class), 1000);
                break;
            case R.id.button_text_color://字体颜色
                // Guards against a second tap during a running animation, which would start
                // another one and let animateClose read a partial height.
                if (isAnimating) {
                    //如果正在执行动画效果的话,不做任何处理
                    return;
                }
                //修改执行动画标识
                isAnimating = true;

                // Visibility picks the direction. GONE opens from 0 to the measured height, and
                // anything else closes from the current height to 0.
                if (llColorView.getVisibility() == View.GONE) {
                    //如果被隐藏,则显示
                    animateOpen(llColorView);

                } else {
                    //如果被显示出来,则隐藏
                    animateClose(llColorView);
                }

                break;
            case R.id.button_image:
                // Requests storage and camera permissions. The photo picker is started only from
                // RequestPermissionsSuccess.
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});

                break;
            case R.id.tv_head: //h1

                // If h1 is already on, the heading command is sent and the label reset. Otherwise
                // any active h2 or h3 label is reset, h1 is highlighted and its flag set.
                synchronized (isH1) {
                    if (isH1) {
                        tvHead.setTextColor(getResources().getColor(R.color.title_text));
                        // setHeading receives the same tag both when turning a heading on and when
                        // turning it off.
                        mEditor.setHeading("h1");
                        isH1 = false;
                    } else {
                        if (isH2) {
                            tvHead2.setTextColor(getResources().getColor(R.color.title_text));
                            isH2 = false;
                        }
                        if (isH3) {
                            tvHead3.setTextColor(getResources().getColor(R.color.title_text));
                            isH3 = false;
                        }
                        tvHead.setTextColor(getResources().getColor(R.color.themeTextColor));
                        mEditor.setHeading("h1");
                        isH1 = true;
                    }
                }
                break;
            case R.id.tv_head2: //h2
                // Same scheme as h1, with h1 and h3 as the ones cleared.
                synchronized (isH2) {
                    if (isH2) {
                        tvHead2.setTextColor(getResources().getColor(R.color.title_text));
                        mEditor.setHeading("h2");
                        isH2 = false;
                    } else {
                        if (isH1) {
                            tvHead.setTextColor(getResources().getColor(R.color.title_text));
                            isH1 = false;
                        }
                        if (isH3) {
                            tvHead3.setTextColor(getResources().getColor(R.color.title_text));
                            isH3 = false;
                        }
                        tvHead2.setTextColor(getResources().getColor(R.color.themeTextColor));
                        mEditor.setHeading("h2");
                        isH2 = true;
                    }
                }
                break;
            case R.id.tv_head3:// h3
                // Same scheme as h1, with h1 and h2 as the ones cleared.
                synchronized (isH3) {
                    if (isH3) {
                        tvHead3.setTextColor(getResources().getColor(R.color.title_text));
                        mEditor.setHeading("h3");
                        isH3 = false;
                    } else {
                        if (isH1) {
                            tvHead.setTextColor(getResources().getColor(R.color.title_text));
                            isH1 = false;
                        }
                        if (isH2) {
                            tvHead2.setTextColor(getResources().getColor(R.color.title_text));
                            isH2 = false;
                        }
                        tvHead3.setTextColor(getResources().getColor(R.color.themeTextColor));
                        mEditor.setHeading("h3");
                        isH3 = true;
                    }
                }
                break;
            // Undo and redo go straight to the editor and leave every toolbar flag and icon
            // unchanged.
            case R.id.action_undo:
                mEditor.undo();// 撤销.
                break;
            case R.id.action_redo:
                mEditor.redo();// 重做.
                break;
        }
    }

    /**
     * Runs once the requested permissions are granted. It opens the picker for a single photo with
     * the camera option, using request code 2000.
     */
    @Override
    public void RequestPermissionsSuccess() {
        //选择照片
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2000: imageUrls is replaced by the SELECTED_PHOTOS paths, and upload sends the
        // first one.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            imageUrls.clear();
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            imageUrls.addAll(selectedPhotos);

            upload();

        }
        // Request 1000: for example, friendId 42 with friendName x inserts a link with href
        // #SZZXUSERID42 and text @x, from which submit later extracts 42.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            //生成a标签: 链接为 #SZZXUSERID+好友id, 名称为 "@"+好友名称
            mEditor.insertLink("#SZZXUSERID" + data.getStringExtra("friendId"), "@" + data.getStringExtra("friendName"));
        }
    }

    /**
     * 上传图片
     */
    private void upload() {

        // The picked photo is decoded and rewritten to a temp file named from the current
        // millisecond time plus temp.jpg, at the path SdCardUtil builds.
        final String tempPath = SdCardUtil.saveFilePaht(System.currentTimeMillis() + "temp.jpg");
        File tempfile = Bimp.saveBitmapFile(Bimp.getBitMapFromLocal(imageUrls.get(0)), tempPath);
        // Sent as a multipart part named file, with the temp file's name as the filename.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), tempfile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", tempfile.getName(), body);

        RequestWithEnqueue(getApiService().uploadImage(part), new HttpCallBack<BaseCallModel<UploadBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<UploadBean> data) {
                showToast("上传成功");
                // The URL in the response body is inserted into the editor as an image, along with
                // text carrying a max-width of 100% style.
                mEditor.insertImage(data.getBody().getData(), "editorimage\" style=\"max-width:100%");
            }

            @Override
            public void onFinish() {
                // onFinish clears Bimp.address and deletes the temp file before the base finish
                // handling runs.
                Bimp.address.clear();
                SdCardUtil.deleteFile(tempPath);
                super.onFinish();
            }
        });
    }

    /**
     * Collects mentioned friend ids from the anchors in html, then saves the title, html, user id,
     * typeId, the question id when editing (an empty string otherwise) and the id list.
     */
    void submit(String html) {
        // Lazily matches each whole a element; [\s\S] lets a match span newlines.
        Pattern r = Pattern.compile("<a[^>]*?>[\\s\\S]*?<\\/a>");
        Matcher m = r.matcher(html);
        // The mention list starts empty on each publish.
        sb.setLength(0);
        while (m.find()) {
            // Anchors without the marker or without a closing quote-bracket are skipped. For <a
            // href="#SZZXUSERID42">@x</a>, the marker starts at 9, its 11 characters end at 20,
            // and the substring up to the quote-bracket at 22 gives 42.
            int indexA = m.group().indexOf("#SZZXUSERID");
            int indexB = m.group().indexOf("\">");
            if (indexA >= 0 && indexB >= 0) {
                String friendId = m.group().substring(m.group().indexOf("#SZZXUSERID") + 11, m.group().indexOf("\">"));
                // Each id is followed by a comma, so two mentions give "42,7,", and trim does not
                // remove the final comma.
                sb.append(friendId + ",");
            }
        }

        // Update versus create depends only on whether questionBean has a non-empty id.
        RequestWithEnqueue(getApiService().save(edTitle.getText().toString(), html, getSharedToolInstance().readUserID(), typeId,
                questionBean != null && !TextUtils.isEmpty(questionBean.getId()) ? questionBean.getId() : "", sb.toString().trim()),
                new HttpCallBack<BaseCallModel<SaveBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<SaveBean> data) {
                        // An update broadcasts TieChangeSuccess. A create returns the new id as
                        // dataId, or an empty string, and broadcasts FabuTieAndCooperateSuccess.
                        if (questionBean != null && !TextUtils.isEmpty(questionBean.getId())) {
                            showToast("成功");
                            finish();
                            sendBroadcast(new Intent("TieChangeSuccess"));
                        } else {
                            showToast("成功");
                            setResult(RESULT_OK, new Intent().putExtra("dataId", TextUtils.isEmpty(data.getBody().getId()) ? "" : data.getBody().getId()));
                            finish();
                            sendBroadcast(new Intent("FabuTieAndCooperateSuccess"));
                        }
                    }

                });
    }

    private void animateOpen(LinearLayout llColorView) {
        // Made VISIBLE first so the growth from 0 to mFoldedViewMeasureHeight is drawn; the end
        // listener clears isAnimating.
        llColorView.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(llColorView, 0, mFoldedViewMeasureHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                isAnimating = false;
            }
        });
        animator.start();
    }

    private void animateClose(final LinearLayout view) {
        // Starts from the current laid-out height, so a panel opened to 180 shrinks from 180 to 0.
        // It becomes GONE only at the end, so the next toggle sees GONE and opens it.
        int origHeight = view.getHeight();

        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);

                isAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * 属性动画
     *
     * @param view
     * @param start 起始高度
     * @param end   终点高度
     * @return 返回处理过后的属性动画
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // On each frame the animated int is written into layoutParams.height and the params are
        // reapplied, which requests a new layout. For example, going from 0 to 180 grows the panel
        // frame by frame.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }

        });
        return animator;
    }
}
