/*
 * Shows the current user's contacts as a list with an alphabetical side index. initAll creates the
 * lists and starts one request. A successful response fills personBeans, installs a new adapter on
 * it, builds the side index entries from each entry's pinyin and pads the index container to
 * centre it. onFinish then shows either the empty image or the index. initListener opens a
 * person's home page when a row is tapped, and scrolls the list to a letter chosen on the side
 * bar.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.adapter.FaguanContactListAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.JudgeDataBean;
import com.teltarix.zhihu.util.DensityUtils;
import com.teltarix.zhihu.views.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FaguanContactFragment extends BaseNetFragment {
    ListView lvFriend;
    ImageView ivNodata;
    TextView tvLetterOverlay;
    TextView tvTitle;
    SideLetterBar sideLetterBar;
    LinearLayout llSider;

    /**
     * Built only inside onSuccess, and replaced on each successful response.
     */
    private FaguanContactListAdapter mCityAdapter;

    /**
     * Side bar entries in order of first appearance. In the multi-entry branch, "#" appears at
     * most once.
     */
    List<String> sideLetters;


    @Override
    protected void initAll() {
        sideLetters = new ArrayList<>();
        personBeans = new ArrayList<>();
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();

        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // position indexes personBeans, the list the adapter was built on, so rows and
                // entries line up.
                intent.putExtra("userId", personBeans.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        //字母索引
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the letter to a row, and setSelection scrolls that row to the
                // top.
                int position = mCityAdapter.getLetterPosition(letter);
                lvFriend.setSelection(position);
            }
        });

    }

    private List<JudgeDataBean.DataBean> personBeans;

    private void getData() {
        // The contact list is requested for the stored user id.
        Call call = getApiService().judgeDataForAndroid(getSharedToolInstance().readUserID());

        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<JudgeDataBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<JudgeDataBean> t) {
                // Null data leaves the list and index unchanged. onFinish still decides visibility
                // from the current contents of personBeans.
                if (t.getBody().getData() != null) {

                    personBeans.clear();
                    personBeans.addAll(t.getBody().getData());
                    mCityAdapter = new FaguanContactListAdapter(mContext, personBeans);
                    lvFriend.setAdapter(mCityAdapter);


                    // A single entry adds its whole pinyin if it starts with an ASCII letter, and
                    // "#" otherwise. For example, "W" adds "W" and "9x" adds "#". charAt(0)
                    // requires a non-empty pinyin.
                    if (personBeans.size() == 1) {
                        char firstNamePinyin = personBeans.get(0).getPinyin().charAt(0);
                        if (firstNamePinyin >= 'a' && firstNamePinyin <= 'z' || firstNamePinyin >= 'A' && firstNamePinyin <= 'Z') {

                            sideLetters.add(personBeans.get(0).getPinyin());

                        } else {
                            sideLetters.add("#");
                        }
                    } else {
                        for (JudgeDataBean.DataBean bean : personBeans) {
                            //index indicator
                            if (!sideLetters.contains(bean.getPinyin())) {
                                char firstNamePinyinTemp = bean.getPinyin().charAt(0);
                                if (firstNamePinyinTemp >= 'a' && firstNamePinyinTemp <= 'z' || firstNamePinyinTemp >= 'A' && firstNamePinyinTemp <= 'Z') {

                                    sideLetters.add(bean.getPinyin());
                                } else {
                                    // All entries that do not start with a letter share one "#".
                                    if (!sideLetters.contains("#")) {
                                        sideLetters.add("#");
                                    }
                                }
                            }
                        }
                    }

                    sideLetterBar.setSideBarData(sideLetters.toArray(new String[sideLetters.size()]));

                    // Top and bottom padding split the space the entries leave free. For example,
                    // a 600px bar at 3x density with 5 entries of 60px gives (600-300)/2 = 150px
                    // on each side.
                    int sideBarHeight = sideLetterBar.getHeight();
                    int letterHeight = DensityUtils.dp2px(mContext, 20);
                    llSider.setPadding(0, (sideBarHeight - sideLetters.size() * letterHeight) / 2,
                            0, (sideBarHeight - letterHeight * sideLetters.size()) / 2);

                    //通知列表刷新数据
                    mCityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs from the callback's finish hook and checks only whether personBeans holds
                // anything.
                if (personBeans != null && personBeans.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                    llSider.setVisibility(View.VISIBLE);
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                    llSider.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public int getContentViewId() {
        // This layout must contain all six ids that the injector binds.
        return R.layout.fragment_faguan_contact;
    }


}
