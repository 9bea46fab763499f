/*
 * Lists users who follow the current user, with an avatar, a name and a follow toggle. The
 * toggle's look comes from each entry's flag: "1" draws 已关注 unselected, and any other value draws
 * 关注 selected. Tapping it calls attentionUser with the reader's id, that user's id and an action
 * code chosen from the selected state. On success it updates the label, the selected state and the
 * entry's flag together, so the next bind draws the same thing.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.WhoAttentionBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 类描述：关注我
 */
public class WhoAttentionAdapter extends BaseNetAdapter {

    private List<WhoAttentionBean.DataBean> data;

    public WhoAttentionAdapter(Context context, List<WhoAttentionBean.DataBean> data) {
        super(context);
        this.data = data;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myattention, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        initializeViews(position, holder);
        return convertView;
    }

    private void initializeViews(final int position, final ViewHolder holder) {

        holder.tvName.setText(data.get(position).getName());

        // The selected state set here is read later as the toggle's current mode, so it must be
        // set on every bind, not only on first inflate.
        if(data.get(position).getFlag().equals("1")){
            holder.tvTag.setText("已关注");
            holder.tvTag.setSelected(false);
        }else{
            holder.tvTag.setText("关注");
            holder.tvTag.setSelected(true);
        }

        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivHead, R.mipmap.person);

        // Set on every bind so a recycled row acts on its current user; position and holder are
        // captured as final values.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means not yet followed, so this branch sends "0" to follow, while the
                // other branch sends "1" to cancel; tapping a row whose flag is "1" sends "1" and,
                // on success, sets its flag to "0".
                if(holder.tvTag.isSelected()){
                    Call<BaseCallModel> call = getApiService().attentionUser(getSharedToolInstance().readUserID(),
                            data.get(position).getId(), "0");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("关注成功");
                            holder.tvTag.setText("已关注");
                            holder.tvTag.setSelected(false);
                            // Writing the flag back keeps data in step with the button, so
                            // scrolling away and back redraws the new state instead of the old
                            // one.
                            data.get(position).setFlag("1");
                        }
                    });
                }else{
                    Call<BaseCallModel> call = getApiService().attentionUser(getSharedToolInstance().readUserID(),
                            data.get(position).getId(), "1");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel model) {
                            showToast("取消关注成功");
                            holder.tvTag.setText("关注");
                            holder.tvTag.setSelected(true);
                            data.get(position).setFlag("0");
                        }
                    });
                }
            }
        });
    }

    protected class ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvPost;
        private TextView tvTag;

        public ViewHolder(View view) {

            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPost = (TextView) view.findViewById(R.id.tv_post);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
