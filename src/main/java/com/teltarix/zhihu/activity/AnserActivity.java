/*
 * Lets the user write or edit an answer to a question in a RichEditor and publish it as HTML.
 * setData picks the mode from the intent. A serialized "replyData" bean means editing an existing
 * answer; otherwise the title, question id and an optional user to mention come as extras. Every
 * toolbar click arrives in onViewClicked, which applies editor formatting and keeps button icons
 * in step through boolean flags. The image and mention buttons open other screens, whose results
 * return through onActivityResult under codes 2000 and 1000. Picked photos are uploaded and
 * inserted as images, and submit collects the ids of "#id" mention links before sending the
 * answer.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.AnswerDetailBean;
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

public class AnserActivity extends BaseNetActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_anser;
    }

    /**
     * Package-private so AnserActivity$$ViewInjector can assign them; each stays null until inject
     * has run.
     */
    LinearLayout backLayout;
    TextView titleText;
    TextView tetleTvOk;
    RichEditor mEditor;
    ImageView buttonImage;
    TextView buttonOutdent;
    ColorPickerView cpvMainColor;
    LinearLayout llMainColor;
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
    ImageView actionUndo;

    TextView tvHead2;
    TextView tvHead3;


    /**
     * Boxed so each heading case can synchronize on its own flag. At most one of the three is
     * true, because turning one on clears the other two.
     */
    Boolean isH1 = false;
    Boolean isH2 = false;
    Boolean isH3 = false;
    /**
     * Each flag mirrors one toolbar button's highlighted icon and flips on every press. It is
     * never read back from the editor, so it tracks only presses made through these buttons.
     */
    boolean isClickBold = false;
    /**
     * Set when a colour panel animation starts and cleared in that animation's onAnimationEnd.
     * While it is true, presses on the colour button are ignored.
     */
    boolean isAnimating = false;
    boolean isListOl = false;
    boolean isListUL = false;
    boolean isUnderline = false;
    /**
     * Full height of llMainColor, measured in setData, and the end value used by animateOpen.
     */
    private int mFoldedViewMeasureHeight;
    boolean isItalic = false;
    boolean isAlignLeft = false;
    boolean isAlignRight = false;
    boolean isAlignCenter = false;
    boolean isStrikethrough = false;

    /**
     * Photo paths returned by the picker. The list is refilled on each pick, and upload reads only
     * index 0.
     */
    private ArrayList<String> imageUrls;

    private String questionId;
    /**
     * Non-null only when the screen is opened with "replyData", i.e. when editing an existing
     * answer. It supplies the title, question id, content and answer id.
     */
    private AnswerDetailBean.DataBean dataBean = null;
    /**
     * Set only on the new-answer path. When both values are non-empty, initEditor starts the text
     * with a mention link for this user.
     */
    private String replyUserID;
    private String replyUserName;
    /**
     * Reused on each submit to build the comma-separated list of mentioned user ids.
     */
    private StringBuilder sb;

    @Override
    public void setData() {

        tetleTvOk.setText("发布");
        sb = new StringBuilder("");
        // Read before initEditor runs, because initEditor uses dataBean and the reply user extras
        // to fill the editor.
        dataBean = (AnswerDetailBean.DataBean) getIntent().getSerializableExtra("replyData");
        if (dataBean != null) {
            titleText.setText(dataBean.getTitle());
            questionId = dataBean.getQuestionId();
        } else {
            titleText.setText(getIntent().getStringExtra("title"));
            questionId = getIntent().getStringExtra("questionId");
            replyUserID = getIntent().getStringExtra("userId");
            replyUserName = getIntent().getStringExtra("userName");

        }

        imageUrls = new ArrayList<>();

        // Measured before any press on the colour button, so animateOpen already has its target
        // height.
        getViewMeasureHeight();

        initEditor();
        initColorPicker();
    }

    /**
     * Measures the colour panel with UNSPECIFIED specs to get its full height even while it is
     * collapsed. animateOpen grows it from 0 to this value, in pixels as measured.
     */
    private void getViewMeasureHeight() {
        // 先测量View高度
        int width_spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height_spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llMainColor.measure(width_spec, height_spec);
        mFoldedViewMeasureHeight = llMainColor.getMeasuredHeight();
    }

    private void initColorPicker() {
        cpvMainColor.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                // Each colour change both tints the colour button as a swatch and applies the
                // colour to the editor's text.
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

    private void initEditor() {
        mEditor.setFontSize(3);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setEditorBackgroundColor(Color.WHITE);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请输入编辑内容");
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Log.d("mEditor", "html文本：" + text);
            }
        });

        // Edit mode preloads the existing answer's HTML.
        if (dataBean != null) {
            mEditor.setHtml(dataBean.getContent());
        }

        if (!TextUtils.isEmpty(replyUserID) && !TextUtils.isEmpty(replyUserName)) {
            // The editor is focused first so the link goes into it. The "#"+id argument has the
            // form that submit's regex later picks out of the HTML.
            mEditor.focusEditor();
            mEditor.insertLink("#" + replyUserID, "@" + replyUserName);

        }

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.tetle_tv_ok:
                // Publishes the editor's current HTML as it is; no check for empty content is made
                // here.
                submit(mEditor.getHtml());
                break;

            case R.id.button_image:

                // Requests storage and camera access. The photo picker is opened from
                // RequestPermissionsSuccess, not here.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});

                break;
            case R.id.button_outdent:
                // Opens the friend list for a mention; the chosen friend comes back under request
                // code 1000.
                startActivityForResult(new Intent(mContext, AiteFriendActivity.class), 1000);


                break;
            case R.id.button_text_color:
                // return, not break, leaves onViewClicked at once, so no second animation starts
                // while one is running.
                if (isAnimating) {
                    return;
                }
                isAnimating = true;
                // GONE means the panel is collapsed, so a press opens it. Any other visibility
                // closes it, starting from its current height.
                if (llMainColor.getVisibility() == View.GONE) {
                    animateOpen(llMainColor);
                } else {
                    animateClose(llMainColor);
                }

                break;
            case R.id.button_bold:

                if (isClickBold) {
                    buttonBold.setImageResource(R.mipmap.bold);
                } else {
                    buttonBold.setImageResource(R.mipmap.bold_);
                }
                isClickBold = !isClickBold;
                // setBold is sent on every press whatever the flag. The flag only chooses the
                // icon, and the trailing-underscore resource is shown while the flag is true.
                mEditor.setBold();
                break;
            case R.id.tv_head:

                // Pressing H1 while it is off also clears the H2 and H3 highlights and flags, but
                // setHeading is called only with "h1". Pressing it again while on calls
                // setHeading("h1") a second time and removes the highlight. The H2 and H3 cases
                // follow the same pattern.
                synchronized (isH1) {
                    if (isH1) {
                        tvHead.setTextColor(getResources().getColor(R.color.title_text));
                        mEditor.setHeading("h" + 1);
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
                        mEditor.setHeading("h" + 1);
                        isH1 = true;
                    }


                }

                break;
            case R.id.tv_head2:
                synchronized (isH2) {
                    if (isH2) {
                        tvHead2.setTextColor(getResources().getColor(R.color.title_text));
                        mEditor.setHeading("h" + 2);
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
                        mEditor.setHeading("h" + 2);
                        isH2 = true;
                    }


                }

                break;
            case R.id.tv_head3:
                synchronized (isH3) {
                    if (isH3) {
                        tvHead3.setTextColor(getResources().getColor(R.color.title_text));
                        mEditor.setHeading("h" + 3);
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
                        mEditor.setHeading("h" + 3);
                        isH3 = true;
                    }


                }

                break;
            case R.id.button_list_ol:

                // Turning numbered lists on resets the bullet icon and flag, so at most one list
                // button shows as active. The editor receives only setNumbers.
                if (isListOl) {
                    buttonListOl.setImageResource(R.mipmap.list_ol);
                } else {
                    buttonListOl.setImageResource(R.mipmap.list_ol_);
                    buttonListUl.setImageResource(R.mipmap.list_ul);
                    isListUL = false;
                }
                isListOl = !isListOl;
                mEditor.setNumbers();
                break;

            case R.id.button_list_ul:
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
            case R.id.button_underline:
                if (isUnderline) {
                    buttonUnderline.setImageResource(R.mipmap.underline);
                } else {
                    buttonUnderline.setImageResource(R.mipmap.underline_);
                }
                isUnderline = !isUnderline;
                mEditor.setUnderline();
                break;
            case R.id.button_italic:
                if (isItalic) {
                    buttonItalic.setImageResource(R.mipmap.lean);
                } else {
                    buttonItalic.setImageResource(R.mipmap.lean_);
                }
                isItalic = !isItalic;
                mEditor.setItalic();
                break;
            case R.id.button_align_left:

                // The three alignment cases keep at most one alignment button highlighted. Turning
                // one on clears the other two flags and icons. Turning it off leaves all three
                // off, yet the editor still receives setAlignLeft.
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
                mEditor.setAlignLeft();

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
                mEditor.setAlignCenter();
                break;

            case R.id.button_align_right:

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
            case R.id.action_strikethrough:

                if (isStrikethrough) {
                    actionStrikethrough.setImageResource(R.mipmap.strikethrough);
                } else {
                    actionStrikethrough.setImageResource(R.mipmap.strikethrough_);
                }
                isStrikethrough = !isStrikethrough;
                mEditor.setStrikeThrough();

                break;
            case R.id.action_undo:
                // Undo and redo go straight to the editor and leave every toolbar flag and icon as
                // it is.
                mEditor.undo();

                break;
            case R.id.action_redo:
                mEditor.redo();

                break;
        }
    }

    @Override
    public void RequestPermissionsSuccess() {
        // Limited to one photo, with a camera option; the result returns to onActivityResult under
        // code 2000.
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, 2000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // Cleared before adding so only this pick's paths remain; upload then sends the first
            // one.
            imageUrls.clear();
            ArrayList<String> urls = data.getStringArrayListExtra("SELECTED_PHOTOS");
            imageUrls.addAll(urls);
            upload();
            return;
        }

        if (requestCode == 1000 && resultCode == RESULT_OK) {

            // Mentions chosen from the friend list use the same "#id" and "@name" form as the
            // reply mention in initEditor, so submit collects both kinds.
            mEditor.insertLink("#" + data.getStringExtra("friendId"), "@" + data.getStringExtra("friendName"));

        }


    }


    private void upload() {
        // The temp name starts with the current time in milliseconds; for example, 12345 ms gives
        // "12345temp.jpg".
        final String tempPath = SdCardUtil.saveFilePaht(System.currentTimeMillis() + "temp.jpg");
        // The picked image is decoded and saved again into the temp file, and that copy, not the
        // original, is uploaded.
        File file = Bimp.saveBitmapFile(Bimp.getBitMapFromLocal(imageUrls.get(0)), tempPath);

        RequestBody fileRqbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as the multipart form field "file" under the temp file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRqbody);

        RequestWithEnqueue(getApiService().uploadImage(part), new HttpCallBack<BaseCallModel<UploadBean>>(mContext) {

            @Override
            public void onSuccess(BaseCallModel<UploadBean> model) {
                showToast("上传成功");
                UploadBean uploadBean = model.getBody();
                // uploadBean.getData() is used as the image URL. The second argument ends in a
                // double quote followed by a max-width:100% style, which takes effect only where
                // the editor writes this value into a double-quoted attribute of the img tag.
                mEditor.insertImage(uploadBean.getData(), "picture\" style=\"max-width:100%");
            }

            @Override
            public void onFinish() {
                // Deletes the temp copy made for this upload and clears Bimp.address before the
                // base onFinish runs.
                Bimp.address.clear();
                SdCardUtil.deleteFile(tempPath);
                super.onFinish();
            }
        });
    }


    void submit(String content) {

        // Lazily matches each whole mention link <a href="#id">...</a> (other links are no
        // mentions), and [\s\S] lets a link span line breaks. The user id is taken between the
        // first "#" and the first "\">" in the match. For example, <a href="#42">@name</a> yields
        // "42", appended as "42,". trim() removes only whitespace, so the list keeps its trailing
        // comma. The list starts empty on each publish.
        String regex = "<a href=\"#[^\"]*\">[\\s\\S]*?<\\/a>";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(content);
        sb.setLength(0);

        // collect the ids of mentioned users from the "#id" links
        while (matcher.find()) {

            String userId = matcher.group().substring(matcher.group().indexOf("#") + 1, matcher.group().indexOf("\">"));

            sb.append(userId + ",");

        }


        // Arguments in order: the user id read from shared settings, the question id, the full
        // HTML, the answer id or "", and the mention list. An empty answer id marks a new answer.
        // For example, a null dataBean sends "", while editing an answer with id "5" sends "5".
        RequestWithEnqueue(getApiService().answersave(getSharedToolInstance().readUserID(),
                questionId,
                content,
                dataBean == null || TextUtils.isEmpty(dataBean.getAnswerId()) ? "" : dataBean.getAnswerId(),
                sb.toString().trim()), new HttpCallBack<BaseCallModel>(mContext) {
            @Override
            public void onSuccess(BaseCallModel model) {
                // Both branches show the same toast and close the screen. finish() only schedules
                // the close, so the broadcast line after it still runs.
                if (dataBean == null || TextUtils.isEmpty(dataBean.getAnswerId())) {
                    showToast("成功");
                    finish();
                } else {
                    showToast("成功");
                    finish();
                }

                // Broadcasts the action "TieChangeSuccess" so that receivers registered for it can
                // react to the saved answer.
                sendBroadcast(new Intent("TieChangeSuccess"));


            }
        });
    }


    /**
     * 展开
     *
     * @param folder
     */
    private void animateOpen(LinearLayout folder) {
        // Made visible before animating so the changes in height show. Height grows from 0 to the
        // measured height.
        folder.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(folder, 0, mFoldedViewMeasureHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }

    private void animateClose(final LinearLayout view) {
        // Starts from the current on-screen height, so closing works from any height. GONE is set
        // only once the animation ends.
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

    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // No duration is set, so ValueAnimator's default applies. On each frame the animated int
        // is written into the view's layout height and the params are applied again; for example,
        // going from 0 to 300 steps the height through pixel values in between.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}
