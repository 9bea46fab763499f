/*
 * Shows one user's items in a list, fetched page by page from one of three endpoints chosen by
 * type, and opens a reply or post detail screen when a row is tapped. initAll builds the list and
 * its adapter and asks for page 1. loadMoreData raises the page and appends the next one to the
 * same list, which is never cleared. When a call finishes, the no-data image follows the list
 * size, and a pager, if one was given, receives the root view and this fragment's index.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.adapter.PersonInfoAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.PersonQuestionInfoBean;
import com.teltarix.zhihu.views.ListViewForScrollView;
import com.teltarix.zhihu.views.scrollviewandviewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PersonInfoFragment extends BaseNetFragment {

    ListViewForScrollView lvContent;
    ImageView ivNodata;
    private CustomViewPager vp;
    private int NUMPAGE = 1;
    private PersonInfoAdapter personInfoAdapter = null;
    /**
     * Holds every page loaded so far. It is created in initAll and only appended to after that.
     */
    private List<PersonQuestionInfoBean.DataBean> data = null;
    private int type;
    private String userId;
    /**
     * Pager index, set only by the three-argument constructor as type minus one, so type 3 gives
     * 2. Otherwise it stays 0 and vp stays null, so onFinish skips the pager call.
     */
    private int fragment_ID;

    public PersonInfoFragment(int type, String id) {
        this.type = type;
        this.userId = id;
    }

    public PersonInfoFragment(CustomViewPager vp, int type, String id) {
        this.vp = vp;
        this.fragment_ID = type - 1;
        this.type = type;
        this.userId = id;
    }

    @Override
    protected void initAll() {
        data = new ArrayList<>();
        personInfoAdapter = new PersonInfoAdapter(mContext, data, type);
        lvContent.setAdapter(personInfoAdapter);
        // lvContent must already be bound here, because the adapter is set on it before page 1 is
        // requested.
        getData();

    }

    private void getData() {
        Call call = null;
        // Types 1, 2 and 3 pick the dynamic, answer and question endpoints. Each is sent the
        // viewed user's id, the page as text and the id from readUserID. Any other type leaves
        // call null, so nothing is sent and the view stays as laid out.
        if (type == 1) {
            call = getApiService().findDynamicByUserId(userId, String.valueOf(NUMPAGE), getSharedToolInstance().readUserID());
        } else if (type == 2) {
            call = getApiService().findAnswerByuserId(userId, String.valueOf(NUMPAGE), getSharedToolInstance().readUserID());
        } else if (type == 3) {
            call = getApiService().findQuestionByUserId(userId, String.valueOf(NUMPAGE), getSharedToolInstance().readUserID());
        }
        if (call != null) {
            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<PersonQuestionInfoBean>>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel<PersonQuestionInfoBean> result) {
                            // A null data list in the body is skipped, so an empty page adds no
                            // rows and triggers no redraw.
                            if (result.getBody().getData() != null) {
                                PersonInfoFragment.this.data.addAll(result.getBody().getData());
                                personInfoAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Checks the whole accumulated list, so once any page has produced
                            // rows the image stays hidden, even if a later page comes back empty.
                            if (PersonInfoFragment.this.data != null && PersonInfoFragment.this.data.size() > 0) {
                                ivNodata.setVisibility(View.GONE);
                            } else {
                                ivNodata.setVisibility(View.VISIBLE);
                            }
                            if (vp != null) {
                                vp.setObjectForPosition(mRootView, fragment_ID);
                            }

                        }
                    }
            );
        }
    }

    public void loadMoreData() {
        // The page is advanced before fetching, so successive calls ask for pages 2, 3 and so on,
        // and each is appended to the rows already shown.
        NUMPAGE++;
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose permission is "0" open anything; other rows, and a null list,
                // show a no-permission toast. Among allowed rows, the model picks the screen, and
                // any other model value opens nothing.
                if (data != null && "0".equals(data.get(position).getPermission())) {
                    if (data.get(position).getModel().equals("answer")
                            || data.get(position).getModel().equals("approval")) { //回复
                        Intent intent = new Intent(mContext, ReplyDetailActivity.class);
                        intent.putExtra("detailId", data.get(position).getId());
                        startActivity(intent);
                    } else if (data.get(position).getModel().equals("question")
                            || data.get(position).getModel().equals("attention")) {  //帖子
                        Intent intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getId());
                        intent.putExtra("title", data.get(position).getTitle());
                        startActivity(intent);
                    }
                } else {
                    showToast("您无查看权限");
                }

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personinfo;
    }
}
