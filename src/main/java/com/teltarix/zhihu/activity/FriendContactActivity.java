/*
 * Shows the current user's friends in a list with a side letter bar. getData asks the server for
 * the friends of the stored user id and keeps those whose name contains the text in edInput. It
 * then rebuilds the adapter and the side bar entries and pads ll_sider around them. onFinish
 * switches between the side bar and the no-data image. Tapping a friend opens
 * OtherPersonHomeActivity with that friend's id, and tapping a side bar entry jumps to the
 * adapter's position for it. A keyboard search action reloads with the current text.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.PersonListAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.FriendsBean;
import com.teltarix.zhihu.util.DensityUtils;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.teltarix.zhihu.views.SideLetterBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;

public class FriendContactActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView ivSearch;
    EditText edInput;
    LinearLayout ll_sider;
    LinearLayout llSearch;
    ListView lvFriend;

    TextView tvLetterOverlay;
    TextView tvTitle;
    SideLetterBar sideLetterBar;
    ImageView ivDelete;
    List<String> sideLetter2;//有的字母

    /**
     * Replaced with a new instance on every successful load; the letter listener always uses the
     * latest one.
     */
    private PersonListAdapter mPersonAdapter;
    /**
     * Filtered friends shared by the adapter and the item click handler. It is created in
     * initListener and must exist before a response arrives, since onSuccess clears it.
     */
    private List<FriendsBean.DataBean> personBeans;
    ImageView ivNodata;


    @Override
    public void setData() {

        this.titleText.setText("好友通讯录");
        sideLetter2 = new ArrayList<>();
        getData();

    }

    @Override
    public void initListener() {
        super.initListener();
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // The list position indexes personBeans directly because the adapter was built on
                // this same list.
                intent.putExtra("userId", personBeans.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        personBeans = new ArrayList<>();
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps a side bar entry to a list position, and setSelection jumps
                // there without animating.
                int position = mPersonAdapter.getLetterPosition(letter);
                lvFriend.setSelection(position);
            }
        });
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard, then reloads filtered by the typed text. Returning true
                    // consumes the search action.
                    showOrDisShowSoftKeyboard(edInput);
                    getData();
                    return true;
                }
                return false;
            }
        });

        // When the keyboard hides, the search box loses focus; showing it does nothing.
        SoftKeyBoardListenerUtil.setListener(this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                edInput.clearFocus();
            }
        });


    }


    private void getData() {
        Call<BaseCallModel<FriendsBean>> call = getApiService().findFriendByUserId(getSharedToolInstance().readUserID());
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FriendsBean>>(mContext) {

            @Override
            public void onSuccess(BaseCallModel<FriendsBean> baseCallModel) {
                // If the data is null, the previous list and adapter stay as they were, though
                // onFinish still updates visibility.
                if (baseCallModel.getBody().getData() != null) {
                    personBeans.clear();
                    // Only friends whose name holds the typed text are kept; an empty box keeps all.
                    for (FriendsBean.DataBean friend : baseCallModel.getBody().getData()) {
                        // The filter reads edInput when the response arrives, not when the request
                        // was sent.
                        if (friend.getName().contains(edInput.getText().toString())) {
                            personBeans.add(friend);
                        }
                    }
                    sideLetter2.clear();

                    // A fresh adapter is set on every load rather than the old one being updated.
                    mPersonAdapter = new PersonListAdapter(mContext, personBeans);
                    lvFriend.setAdapter(mPersonAdapter);

                    // sideLetter2 is built anew for each load. Each entry added is the full pinyin
                    // value; its first char only decides between that value and "#".
                    if (personBeans.size() == 1) {
                        char firstChar = personBeans.get(0).getPinyin().charAt(0);
                        if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
                            sideLetter2.add(personBeans.get(0).getPinyin());
                        } else {
                            sideLetter2.add("#");
                        }
                    } else {

                        for (FriendsBean.DataBean dataBean : personBeans) {
                            // Each distinct pinyin is added once, in list order, and all
                            // non-letter ones share a single "#". For example "li", "zhang", "li",
                            // "9x" gives ["li", "zhang", "#"].
                            if (!sideLetter2.contains(dataBean.getPinyin())) {

                                char firstChar = dataBean.getPinyin().charAt(0);
                                if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
                                    sideLetter2.add(dataBean.getPinyin());
                                } else {
                                    if (!sideLetter2.contains("#")) {
                                        sideLetter2.add("#");
                                    }
                                }

                            }
                        }

                    }



                    // The side bar gets the entries as an array in the same order.
                    sideLetterBar.setSideBarData(sideLetter2.toArray(new String[sideLetter2.size()]));
                    int sideHeight = sideLetterBar.getHeight();
                    int viewHeight = sideLetterBar.getMeasuredHeight();
                    int topPadding = sideLetterBar.getPaddingTop();
                    int bottomPadding = sideLetterBar.getPaddingBottom();
                    int textHeight = DensityUtils.dp2px(mContext, 20);
                    // Equal top and bottom padding center the entries, each counted as 20dp. For
                    // example, a bar 800px tall with 60px per entry and 5 entries gives (800 -
                    // 300) / 2 = 250px on each side.
                    ll_sider.setPadding(0, (sideHeight - textHeight * sideLetter2.size()) / 2, 0, (sideHeight - textHeight * sideLetter2.size()) / 2);

                    mPersonAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // personBeans holds the filtered result, so a search that matches nobody also
                // shows the no-data image and hides the side bar.
                if (personBeans != null && personBeans.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                    ll_sider.setVisibility(View.VISIBLE);
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                    ll_sider.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public int initContentView() {
        return R.layout.activity_friend_contact;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_delete:
                // Clearing the box does not reload the list; the next search action does.
                edInput.setText("");

        }
    }

    /**
     * Orders friends by the first character of their pinyin. As a side effect, each comparison
     * adds both first characters to sideLetter2 if missing, with any non-letter recorded as a
     * single "#".
     */
    private class CityComparator implements Comparator<FriendsBean.DataBean> {

        @Override
        public int compare(FriendsBean.DataBean o1, FriendsBean.DataBean o2) {
            String letter1, letter2;
            String firstLetter1, firstLetter2;
            letter1 = o1.getPinyin();
            letter2 = o2.getPinyin();
            firstLetter1 = letter1.substring(0, 1);
            firstLetter2 = letter2.substring(0, 1);

            if (!sideLetter2.contains(firstLetter2)) {
                char firstChar = firstLetter2.charAt(0);
                if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
                    sideLetter2.add(firstLetter2);
                } else {
                    if (!sideLetter2.contains("#")) {
                        sideLetter2.add("#");
                    }
                }
            }

            if (!sideLetter2.contains(firstLetter1)) {
                char firstChar = firstLetter1.charAt(0);
                if ((firstChar >= 'a' && firstChar <= 'z') || (firstChar >= 'A' && firstChar <= 'Z')) {
                    sideLetter2.add(firstLetter1);
                } else {
                    if (!sideLetter2.contains("#")) {
                        sideLetter2.add("#");
                    }
                }
            }

            // String comparison is by char value, so uppercase letters sort before lowercase; for
            // example "Z" comes before "a".
            return firstLetter1.compareTo(firstLetter2);
        }

    }
}
