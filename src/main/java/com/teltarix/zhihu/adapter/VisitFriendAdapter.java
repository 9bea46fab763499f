/*
 * Lists users who can be invited to answer a question, each with an avatar, a name and an invite
 * button. Tapping the button sends inviteAnswer with the reader's user id, that row's user id and
 * questionId. On success, isSelect marks the row and the list redraws, turning the button into a
 * disabled 已邀请 label. isSelect is indexed by row position, so its length has to follow data: the
 * constructor sizes it once, and addData resizes it after more users are appended.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.VisitUserBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * 类描述：邀请用户回答问题
 */
public class VisitFriendAdapter extends BaseNetAdapter {

    private List<VisitUserBean.DataBean> data;
    private String questionId;
/**
 * Invited marks per row, set to true only after the server call succeeds and kept only in this
 * adapter.
 */
private boolean []isSelect;


    public VisitFriendAdapter(Context context, List<VisitUserBean.DataBean> data, String questionId) {
        super(context);
        // An empty or null questionId is sent as "".
        this.questionId = TextUtils.isEmpty(questionId) ? "" : questionId;
        this.data = data;
// Starts all false, one entry per user given at construction.
isSelect=new boolean[data.size()];
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visit_friend, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {

        ImageLoaderUtil.loadImage(mContext,data.get(position).getImg(),holder.ivHead,R.mipmap.person);
        holder.tvName.setText(data.get(position).getShowName());

        // A new listener is set on every bind, so a recycled button invites the user at its
        // current position, captured by the final parameter.
        holder.tvVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Call<BaseCallModel> call=getApiService().inviteAnswer(getSharedToolInstance().readUserID(),
                        data.get(position).getId(),questionId);
                RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel model) {
// The mark is set only in onSuccess, so a request that does not succeed leaves the button enabled
// for another try.
isSelect[position]=true;
notifyDataSetChanged();
                    }
                });
            }
        });

        // Both branches set the text, the selected state and the enabled state, because a recycled
        // row may carry the disabled look of another invited user.
        if(isSelect[position]) {
            holder.tvVisit.setText("已邀请");
            holder.tvVisit.setSelected(true);
            holder.tvVisit.setEnabled(false);
        }else{
            holder.tvVisit.setText("邀请");
            holder.tvVisit.setSelected(false);
            holder.tvVisit.setEnabled(true);

        }

    }

    /**
     * Must be called with the number of users appended to data. The rows before them keep their
     * marks (none once data was cleared), and copyOf pads with false, so 10 entries grown by 5
     * gives 15, and the 5 new users show as not invited.
     */
    public void addData(int addedCount){
        isSelect=Arrays.copyOf(Arrays.copyOf(isSelect,data.size()-addedCount),data.size());
        Log.d("=====", "addData: "+isSelect.length);
    }

    protected class ViewHolder {
        private CircularImage ivHead;
        private TextView tvName;
        private TextView tvVisit;

        public ViewHolder(View view) {

            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvVisit = (TextView) view.findViewById(R.id.tv_visit);
        }
    }
}
