/*
 * Shows a single post with its author, its HTML body in a WebView, its counters and a paged list
 * of replies, and lets the user follow the author, collect and approve the post, reply, sort
 * replies and act on the post through a menu. setData reads the post id from the intent and calls
 * getData, which asks for page NUMPAGE in the current sort order; page 1 fills the header and the
 * first replies, and later pages only append replies. The broadcast receiver, a successful reply,
 * a sort choice and refresh all reload in the same way: clear the list, set NUMPAGE to 1 and call
 * getData. questionBean and userBean arrive with the first page, and most clicks are ignored until
 * then. The body is cleaned with Jsoup before it is loaded, and once the page finishes a script
 * makes each image call back into the page bridge, which opens the photo browser.
 */
package com.teltarix.zhihu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.ReplyAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.ApprovalBean;
import com.teltarix.zhihu.http.bean.QuestionDataBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;
import com.teltarix.zhihu.views.CircularImage;
import com.teltarix.zhihu.views.ListViewForScrollView;
import com.teltarix.zhihu.views.SelectWithImagePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;

public class TieziDetailActivity extends BaseNetActivity {

    /**
     * View fields are filled by the view injector and are null before injection and after its
     * reset.
     */
    LinearLayout backLayout;
    TextView titleText;
    CircularImage ivHead;
    TextView tvName;
    TextView tvAttention;
    TextView tvTitle;
    HtmlTextView tvContent;
    TextView tvAttentionNum;
    TextView tvAttentionTie;
    TextView tvVisit;
    LinearLayout llAttention;
    TextView tvReply;
    LinearLayout llReply;
    TextView tvReplyNum;
    TextView tvSort;
    TextView tvReadNum;
    TextView tvZan;
    LinearLayout llSort;
    ListViewForScrollView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    ImageView rightImage;
    /**
     * Page index, counting from 1 and sent to the server as a string; any value above 1 means
     * append. Example: the first load uses 1, load more raises it to 2, and if that request fails
     * onFailure puts it back to 1.
     */
    private int NUMPAGE=1;

    /**
     * Created once in setData and never reassigned, so the list given to ReplyAdapter is the same
     * one that later gets cleared and filled.
     */
    private List<QuestionDataBean.AnswerBean> data=null;
    private ReplyAdapter replyAdapter=null;
    /**
     * Sort code sent with each request; it holds "0" or "1", set from the position picked in the
     * sort menu.
     */
    private String sort="0";
    private String questionid;
    /**
     * Null until the first page arrives; onViewClicked checks it before any case that reads it.
     */
    private QuestionDataBean.QuestionBean  questionBean;
    private QuestionDataBean.UserBean userBean;
    private SelectPicPopupWindowUtil menuWindow;
    /**
     * Approval flag taken from the server: "0" draws tvZan as selected and "1" as not. A click
     * sends the current flag, and on success the flag is switched to the other value.
     */
    private String zanFlag="0";
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what==257){
                tvContent.setText((CharSequence) message.obj);
            }
            return false;
        }
    });
    /**
     * Reloads the post from page 1 when the "TieChangeSuccess" action arrives; initListener
     * registers it and onDestroy unregisters it.
     */
    private BroadcastReceiver myReceiver= new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if(data!=null)
                data.clear();
            replyAdapter.notifyDataSetChanged();
            NUMPAGE=1;
            getData();
        }
    };
    @Override
    public int initContentView() {
        return R.layout.activity_tiezi;
    }
    /**
     * The list is created before the adapter so the adapter gets a non-null list, and questionid
     * is read before getData because the request carries it.
     */
    @Override
    public void setData() {
        data=new ArrayList<>();
        questionid= getIntent().getStringExtra("questionid");
        rightImage.setImageResource(R.mipmap.more);
        replyAdapter=new ReplyAdapter(mContext,data);
        lvContent.setAdapter(replyAdapter);
        getData();
    }
    WebView webview;
    /**
     * True when the server marks the post as shielded for this user (getIsShield equal to "1"); it
     * selects the second set of menu items in showPopupWindow.
     */
    private boolean isBackList;
    void getData(){
        // Sends the stored user id, the post id, the page as a string (page 2 becomes "2") and the
        // sort code.
        Call call=getApiService().questionData(getSharedToolInstance().readUserID(),questionid,NUMPAGE+"",sort);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<QuestionDataBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<QuestionDataBean> model) {
                // Later pages only add replies; the header, the body and questionBean stay as the
                // first page set them.
                if(NUMPAGE>1) {
                    if(model.getBody().getAnswer()!=null) {
                        data.addAll(model.getBody().getAnswer());
                        replyAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (model.getBody().getUser() != null) {
                        ImageLoaderUtil.loadImage(mContext, model.getBody().getUser().getImg(), ivHead, R.mipmap.person);
                        tvName.setText(model.getBody().getUser().getShowName());
                        // When the author is the current user, the follow button is hidden, so the
                        // follow case of onViewClicked can't be reached for one's own post.
                        if(getSharedToolInstance().readUserID().equals(model.getBody().getUser().getId())){
                            tvAttention.setVisibility(View.GONE);
                        }else {
                            // A user flag of "1" means already followed: the button is selected
                            // and shows the followed label, which the follow case of onViewClicked
                            // reads back through isSelected.
                            if(model.getBody().getUser().getFlag().equals("1")){
                                tvAttention.setSelected(true);
                                tvAttention.setText("已关注");
                            }else {
                                tvAttention.setSelected(false);
                                tvAttention.setText("关注");
                            }
                        }
                        userBean=model.getBody().getUser();
                        isBackList="1".equals(model.getBody().getUser().getIsShield());
                    }
                    if (model.getBody().getQuestion() != null) {
                        questionBean=model.getBody().getQuestion();
                        titleText.setText(model.getBody().getQuestion().getTitle());
                        tvTitle.setText(model.getBody().getQuestion().getTitle());
                        // The post body is not put into tvContent; it goes to the WebView through
                        // setWebViewData.
                        setWebViewData(model.getBody().getQuestion().getComment());
                        tvAttentionNum.setText(model.getBody().getQuestion().getAttentionNumber() + "人收藏");
                        tvReadNum.setText(model.getBody().getQuestion().getReadNum() + "人阅读");
                        zanFlag = model.getBody().getQuestion().getApprovalFlag();
                        if (zanFlag.equals("0")) {
                            tvZan.setSelected(true);
                        } else {
                            tvZan.setSelected(false);
                        }
                        tvZan.setText("赞同" + model.getBody().getQuestion().getApprovalNumber());
                        // The collect button's state comes from the question flag: "0" makes it
                        // selected with the collect label, and any other value makes it unselected
                        // with the collected label.
                        if(model.getBody().getQuestion().getFlag().equals("0")){
                            tvAttentionTie.setText("收藏帖子");
                            tvAttentionTie.setSelected(true);
                        }else {
                            tvAttentionTie.setText("已收藏");
                            tvAttentionTie.setSelected(false);
                        }
                        tvReplyNum.setText(model.getBody().getQuestion().getAnswerNumber() + "个回帖");
                    }
                    // On page 1 the list was emptied before the request, so these replies become
                    // its whole content; the adapter also gets the question object.
                    if (model.getBody().getAnswer() != null) {
                        data.addAll(model.getBody().getAnswer());
                        replyAdapter.setQuestionData(model.getBody().getQuestion());
                        replyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load more.
                if (NUMPAGE > 1) {
                    NUMPAGE--;
                }
            }

            // The same callback serves both refresh and load more, so both indicators are ended,
            // whichever one started the request and whether it failed or not.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /** What a post's body may hold: the editor's formatting, images and links, and no script. */
    private static final Safelist CONTENT_TAGS = Safelist.relaxed().addTags("font", "hr")
            .addAttributes("font", "color", "size", "face").addAttributes(":all", "style");

    /**
     * Applies the WebView settings, loads the cleaned body and then installs the page clients and
     * the script bridge named imagelistner, the name the injected script calls as
     * window.imagelistner.
     */
    private void setWebViewData(String comment) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);//开启插件支持
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // This later call replaces the NARROW_COLUMNS algorithm set above, so SINGLE_COLUMN is the
        // one that applies.
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Jsoup.clean keeps only what CONTENT_TAGS allows: a font tag with a color is kept, a
        // script element is dropped, and img with its src is kept, which the image click script
        // needs. A null base URL loads the page with no origin of its own.
        webview.loadDataWithBaseURL(null,Jsoup.clean(comment,CONTENT_TAGS),"text/html","utf-8",null);
        webview.getSettings().setJavaScriptEnabled(true);
        //提高渲染的优先级
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        webview.setWebChromeClient(new WebChromeClient());
        webview.addJavascriptInterface(new JavascriptInter(this), "imagelistner");
        webview.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Walks every img element present when it runs and gives it an onclick that passes the image's
     * src to the bridge; images added to the page later don't get the handler.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }
    /**
     * Bridge object exposed to the page script; openImage builds the intent with the activity's
     * mContext and starts the activity itself.
     */
    public class JavascriptInter {

        private Context context;

        public JavascriptInter(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what lets page script call this method; openImage wraps the one URL in
         * a list and opens the photo browser at index 0.
         */
        @JavascriptInterface
        public void openImage(String img) {
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
            Intent intent = new Intent(mContext, PhotoBrowActivity.class);
            intent.putExtra(PhotoBrowActivity.INDEX, 0);
            intent.putExtra(PhotoBrowActivity.PHOTOS, list);
            startActivity(intent);
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link in the post opens in the browser, away from this page's script bridge.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Returning true tells the WebView the URL was handled, so it doesn't load it in
            // place.
            return true;
        }

        //页面开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            // The image hook is added only after the page has finished, so every img node in the
            // body exists when the script runs.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书校验失败时不继续加载
        }
    }

    /**
     * The WebView is stopped, emptied and destroyed before super.onDestroy, and the field is
     * nulled so nothing uses it afterwards.
     */
    @Override
    protected void onDestroy() {
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.stopLoading();
        webview.removeAllViews();
        webview.destroy();
        webview = null;
        try {
            // Unregistering a receiver that isn't registered throws; that case is silenced by its
            // message, and any other exception has its stack trace printed.
            unregisterReceiver(myReceiver);
        }catch (Exception e){
            if(!e.getMessage().contains("Receiver not registered")){
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    Drawable getImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            Log.d("imageUrl======", imageUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream input = urlConnection.getInputStream();
            drawable = Drawable.createFromStream(input, null);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Handles every click bound by the view injector, picking the action by view id.
     */
    public void onViewClicked(View view) {
        // Until the post has loaded, only back and the sort menu have what they need.
        if (questionBean == null && view.getId() != R.id.back_layout && view.getId() != R.id.ll_sort) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_attention:
                // A selected follow button means the author is followed, so "1" is sent to
                // unfollow; otherwise "0" follows. The button changes only in onSuccess, so a
                // failed request leaves it as it was.
                if(tvAttention.isSelected()){
                    Call call=getApiService().attentionUser(getSharedToolInstance().readUserID(),userBean.getId(),"1");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("取消关注成功");
                            tvAttention.setSelected(false);
                            tvAttention.setText("关注");
                        }
                    });
                }else {
                    Call call=getApiService().attentionUser(getSharedToolInstance().readUserID(),userBean.getId(),"0");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("关注成功");
                            tvAttention.setSelected(true);
                            tvAttention.setText("已关注");
                        }
                    });
                }
                break;
            case R.id.tv_attention_tie:
                // When the collect button is selected, "0" is sent and success turns it unselected
                // with the collected label; otherwise "1" is sent and success turns it back to
                // selected.
                if(tvAttentionTie.isSelected()){
                    Call call=getApiService().attention(getSharedToolInstance().readUserID(),questionBean.getId(),"0");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("收藏成功");
                            tvAttentionTie.setSelected(false);
                            tvAttentionTie.setText("已收藏");
                        }
                    });
                }else {
                    Call call=getApiService().attention(getSharedToolInstance().readUserID(),questionBean.getId(),"1");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("取消收藏成功");
                            tvAttentionTie.setSelected(true);
                            tvAttentionTie.setText("收藏");
                        }
                    });
                }

                break;
            case R.id.tv_reply:
                Intent intent=new Intent(mContext,AnserActivity.class);
                intent.putExtra("title",questionBean.getTitle());
                intent.putExtra("questionId",questionBean.getId());
                // Request code 1000 is the one onActivityResult checks to reload the replies after
                // a reply is posted.
                startActivityForResult(intent,1000);
                break;
            case R.id.tv_visit:
                Intent visit=new Intent(mContext,VisitFriendActivity.class);
                visit.putExtra("questionId",questionBean.getId());
                startActivity(visit);
                break;
            case R.id.ll_person:
                // The current user's own avatar opens their own home page; anyone else's opens the
                // other-user page with their id.
                if(getSharedToolInstance().readUserID().equals(userBean.getId())){
                    startActivity(new Intent(mContext,PersonHomeActivity.class));
                }else {
                    Intent intent1=new Intent(mContext,OtherPersonHomeActivity.class);
                    intent1.putExtra("userId",userBean.getId());
                    mContext.startActivity(intent1);
                }
                break;
            case R.id.tv_zan:
                // The request carries the current flag: with zanFlag "1" it sends "1" and on
                // success sets the flag to "0" and selects the button, and the other branch does
                // the reverse. The count shown comes from the server's reply.
                if(zanFlag.equals("1")){
                    // 未点赞后
                    Call call=getApiService().approvalQuestion(questionBean.getId(),getSharedToolInstance().readUserID(),"1");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<ApprovalBean>>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel<ApprovalBean> model) {
                            tvZan.setText("赞同"+model.getBody().getApprovalNumber());
                            zanFlag="0";
                            tvZan.setSelected(true);
                        }
                    });
                }else {
                    Call call=getApiService().approvalQuestion(questionBean.getId(),getSharedToolInstance().readUserID(),"0");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<ApprovalBean>>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel<ApprovalBean> model) {
                            tvZan.setText("赞同"+model.getBody().getApprovalNumber());
                            zanFlag="1";
                            tvZan.setSelected(false);
                        }
                    });
                }
                break;
            case R.id.ll_sort:
                // The sort menu is anchored under llSort.
                showPopupMenu(llSort);
                break;
            case R.id.right_image:
                showPopupWindow();
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply screen that returned RESULT_OK causes a reload; cancelling it keeps the
        // current list. this.data is needed because the parameter named data hides the field.
        if(requestCode==1000&&resultCode==RESULT_OK){
            if(this.data!=null)
                this.data.clear();
            replyAdapter.notifyDataSetChanged();
            NUMPAGE=1;
            getData();
        }
    }
    /**
     * Pull-to-refresh is switched off and auto load more is disabled, so a new page is asked for
     * only when the user pulls up.
     */
    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getData's onFailure lowers it again when
                // the request fails.
                NUMPAGE=NUMPAGE+1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(data!=null)
                    data.clear();
                replyAdapter.notifyDataSetChanged();
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,ReplyDetailActivity.class);
                // The clicked position is used straight as an index into data to get the reply id
                // for the detail screen.
                intent.putExtra("detailId",data.get(position).getId());
                startActivity(intent);
            }
        });
        // The priority affects only the order of ordered broadcasts; this receiver reacts to the
        // "TieChangeSuccess" action.
        IntentFilter mFilter = new IntentFilter();
        // 添加接收者的action
        mFilter.addAction("TieChangeSuccess");
        // 设置接收者的优先级
        mFilter.setPriority(Integer.MAX_VALUE);
        // 动态注册广播接收者
        mContext.registerReceiver(myReceiver, mFilter);
    }

    /**
     * Menu labels in position order; position 0 gives sort "0" and position 1 gives sort "1".
     */
    private String[] names = {"默认排序","按热度排序"};
    SelectWithImagePopupWindow popupWindow1 = null;
    /**
     * Builds a new popup on each call; both items clear the list, set the sort code, reload page
     * 1, update the sort label and close the popup.
     */
    private void showPopupMenu(View parent) {
        popupWindow1 = new SelectWithImagePopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                switch (position){
                    case 0:
                        sort="0";
                        if(data!=null)
                            data.clear();
                        replyAdapter.notifyDataSetChanged();
                        NUMPAGE=1;
                        getData();
                        tvSort.setText(names[position]);
                        popupWindow1.dismiss();
                        break;
                    case 1:
                        sort="1";
                        if(data!=null)
                            data.clear();
                        replyAdapter.notifyDataSetChanged();
                        NUMPAGE=1;
                        getData();
                        tvSort.setText(names[position]);
                        popupWindow1.dismiss();
                        break;
                }

            }
        },null,names);
        // The dropdown overload with a gravity argument needs API 19, so on older versions no menu
        // is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow1.showAsDropDown(parent, 0, 0, Gravity.CENTER);
        }
    }
    /**
     * Chooses one of three menus: the author gets edit and delete, a post shielded for this user
     * gets unshield and report, and any other post gets shield and report. In all three, position
     * 2 shares and position 3 only closes. It reads questionBean, so it may run only after the
     * first page has loaded.
     */
    private void showPopupWindow() {
        if(getSharedToolInstance().readUserID().equals(questionBean.getUserId())){
            String[] names={"编辑该帖","删除该帖","分享该帖","取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, names, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    switch (position){
                        case 0:
                            menuWindow.dismiss();
                            Intent intent=new Intent(mContext, FabuActivity.class);
                            intent.putExtra("isUpdate",true);
                            // The whole question object is passed to the editor with isUpdate set
                            // to true.
                            intent.putExtra("questiondata",questionBean);
                            startActivity(intent);
                            break;
                        case 1:
                            menuWindow.dismiss();
                            Call call=getApiService().delQuestion(questionBean.getId());
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("删除成功");
                                    finish();
                                }
                            });
                            break;
                        case 2:
                            showShare(questionBean.getTitle(), questionBean.getWords(), questionid);
                            menuWindow.dismiss();
                            break;
                        case 3:
                            menuWindow.dismiss();
                            break;
                    }

                }
            });
        } else if(isBackList){
            String[] names={"取消屏蔽该帖","举报该帖","分享该帖","取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, names, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    switch (position){
                        case 0:
                            menuWindow.dismiss();
                            // "1" asks the server to remove the shield; on success the screen
                            // closes.
                            Call call=getApiService().shieldQuestion(getSharedToolInstance().readUserID(),questionBean.getId(),"1");
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("取消屏蔽成功");
                                    finish();
                                }
                            });
                            break;
                        case 1:
                            menuWindow.dismiss();
                            Call call1=getApiService().report(getSharedToolInstance().readUserID(),questionBean.getId(),"1");
                            RequestWithEnqueue(call1, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("举报成功，平台将会在24小时之内给出回复");
                                    finish();
                                }
                            });
                            break;
                        case 2:
                            showShare(questionBean.getTitle(),questionBean.getWords(),questionid);
                            menuWindow.dismiss();
                            break;
                        case 3:
                            menuWindow.dismiss();
                            break;
                    }

                }
            });
        }else {
            String[] names={"屏蔽该帖","举报该帖","分享该帖","取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, names, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    switch (position){
                        case 0:
                            menuWindow.dismiss();
                            // "0" asks the server to shield the post; like report, success closes
                            // this screen.
                            Call call=getApiService().shieldQuestion(getSharedToolInstance().readUserID(),questionBean.getId(),"0");
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("屏蔽成功，您以后将不再接收关于该贴的一切信息");
                                    finish();
                                }
                            });
                            break;
                        case 1:
                            menuWindow.dismiss();
                            Call call1=getApiService().report(getSharedToolInstance().readUserID(),questionBean.getId(),"1");
                            RequestWithEnqueue(call1, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel model) {
                                    showToast("举报成功，平台将会在24小时之内给出回复");
                                    finish();
                                }
                            });
                            break;
                        case 2:
                            showShare(questionBean.getTitle(),questionBean.getWords(),questionid);
                            menuWindow.dismiss();
                            break;
                        case 3:
                            menuWindow.dismiss();
                            break;
                    }

                }
            });
        }
        // The menu is shown at the bottom center of the view with id main.
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Customizes the share per target platform by name, with a link built from the post id. The
     * text is the first 50 characters of content: 120 characters give 50, and 30 characters give
     * all 30. Weibo gets a text-only share with the title and link inline, and the others get a
     * webpage share with title, text, link and image.
     */
    void showShare(String title,String content,String tieziId){
        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                String url="http://app.example/pic/news.html?id=" + tieziId;
                String text=content.substring(0,Math.min(50,content.length()));
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("善执者行APP 中发布了热帖：[" + title + "]" + url);
                    paramsToShare.setShareType(Platform.SHARE_TEXT);
                }
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl("http://app.example/pic/share/shanzhizhexing.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if("WechatMoments".equals(platform.getName())){
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl("http://app.example/pic/share/shanzhizhexing.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("WechatFavorite".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl("http://app.example/pic/share/shanzhizhexing.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    // titleUrl是标题的网络链接，QQ和QQ空间等使用
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setImageUrl("http://app.example/pic/share/shanzhizhexing.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setText(text);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setImageUrl("http://app.example/pic/share/shanzhizhexing.png");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // The result callback only writes log lines; nothing on screen changes after a share
        // succeeds, fails or is cancelled.
        share.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.d("ShareLogin","onError ----> "+ " 失败"+throwable.getStackTrace().toString());
                Log.d("ShareLogin","onError ----> "+ " 失败"+throwable.getMessage());

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.d("ShareLogin","onComplete ----> "+ " 分享成功");
                platform.getName();

            }

            @Override
            public void onCancel(Platform platform, int action) {

                Log.d("ShareLogin","onCancel ----> "+ " 分享取消");

            }
        });
        share.show(mContext);
    }
    private void shareSina(String content, String description, String url,
                           String webPageURL) {
        JSONObject audioObject = new JSONObject();
        String name = content;
        try {
            audioObject.put("url", url);
            audioObject.put("width", 120);
            audioObject.put("height", 120);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(content);
        params.setLcCreateAt(new Date().toString());
        params.setLcDisplayName(name);
        params.setLcImage(audioObject);
        params.setLcSummary(description);
        params.setLcUrl(webPageURL);
        params.setLcObjectType("webpage");
        weibo.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.d("ShareLogin","onError ----> "+ " 失败"+throwable.getStackTrace().toString());
                Log.d("ShareLogin","onError ----> "+ " 失败"+throwable.getMessage());

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.d("ShareLogin","onComplete ----> "+ " 分享成功");
                platform.getName();


            }

            @Override
            public void onCancel(Platform platform, int action) {

                Log.d("ShareLogin","onCancel ----> "+ " 分享取消");

            }
        });
        weibo.share(params);
    }

}
