/*
 * Feeds a ListView of mixed search results, picking one of six row layouts from each item's genre
 * string and binding it through a view holder for that type. Court rows also hold a nested list.
 * Each position has a list in courtsDatas and a lazily built FayuanAdapter4 slot in
 * fayuanAdapter4s, and every method that resets one rebuilds both at data's size. setCourtDatas
 * fills one row's list, marks that row selected and refreshes. A tap in that nested list opens
 * OtherPersonHomeActivity with the tapped entry's id.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.SearchTypeBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;
import com.teltarix.zhihu.views.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class AllSearchdapter extends BaseAdapter {

    /**
     * View type ids. They must stay within 0..5, because getViewTypeCount reports 6 and ListView
     * recycles a convertView only into rows of the same id.
     */
    private final int question = 0;
    private final int answer = 1;
    private final int user = 2;
    private final int court = 3;
    private final int caseAnjian = 4;
    private final int collection = 5;

    private Context mContext;
    private List<SearchTypeBean.DataBean> data;
    /**
     * Each court row compares its own position with this value. No position is negative, so -1
     * highlights no row.
     */
    private int selectPositon = -1;//默认不选中任何一条数据
    private boolean isExpand;

    /**
     * Slots are filled on first bind in initializeCourtViews. Every reset replaces the whole
     * array, so the next bind builds a new adapter over the current list.
     */
    private FayuanAdapter4[] fayuanAdapter4s;//选中哪个adapter就使用哪个
    /**
     * Entry k is the list handed to row k's FayuanAdapter4 and read again by that row's click
     * listener. Its size must match data.size(), or binding a court row indexes past its end.
     */
    private List<List<CourtsBean.DataBean>> courtsDatas;//选中哪个就改变哪条数据，默认是空的

    /**
     * Both nested structures are sized from data here, so data must be non-null and already hold
     * the results.
     */
    public AllSearchdapter(Context mContext, List<SearchTypeBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;

        fayuanAdapter4s = new FayuanAdapter4[data.size()];//初始化为null
        courtsDatas = new ArrayList<>();
        for (int k = 0; k < data.size(); k++) {//每条数据默认添加一个空列表
            courtsDatas.add(new ArrayList<>());
        }
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // Maps the server genre to a type id; a genre not listed leaves type at -1. A null genre
        // throws NullPointerException from the string switch.
        switch (data.get(position).getGenre()) {
            case "question":
                type = question;
                break;
            case "answer":
                type = answer;
                break;
            case "user":
                type = user;
                break;

            case "court":
                type = court;
                break;
            case "case":
                type = caseAnjian;
                break;

            case "attention":
                type = collection;
                break;
        }

        // A type still at -1 reaches the final return, so an unlisted genre renders as a question
        // row. For example, genre "article" gives -1 here and then question.
        switch (type) {
            case question:
                return question;
            case answer:
                return answer;
            case user:
                return user;
            case court:
                return court;
            case caseAnjian:
                return caseAnjian;
            case collection:
                return collection;
        }
        return question;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Switches on the same id ListView used to choose convertView, so each builder's cast of
        // the view's tag matches the holder that view was created with.
        switch (getItemViewType(position)) {
            case question:
                return questionView(convertView, position);
            case answer:
                return answerView(convertView, position);
            case user:
                return userView(convertView, position);
            case court:
                return courtView(convertView, position);
            case caseAnjian:
                return caseAnjianView(convertView, position);
            case collection:
                return collectionView(convertView, position);
        }
        return convertView;
    }

    public View questionView(View convertView, int position) {
        if (convertView == null) {
            // The layout is inflated with no parent, so its root's layout_ attributes are not
            // applied. The holder goes into the tag so later binds skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recomend, null);
            convertView.setTag(new QuestionViewHolder(convertView));
        }
        initializequestionView(position, (QuestionViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializequestionView(int position, QuestionViewHolder holder) {
        holder.tvAttention.setText(data.get(position).getAttention());
        holder.tvReply.setText(data.get(position).getAnswer());
        holder.tv_read_num.setText(data.get(position).getRead());
        holder.tvTag.setText(data.get(position).getModel());
        holder.tvTitle.setText(data.get(position).getTitle());
        // Question rows never show the person line.
        holder.tvPerson.setVisibility(View.GONE);
        holder.tvContent.setText(data.get(position).getWords());
    }

    public View answerView(View convertView, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attention, null);
            convertView.setTag(new AnserViewHolder(convertView));
        }
        initializeAnserViews(position, (AnserViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeAnserViews(int position, AnserViewHolder holder) {
        holder.tvAttention.setText(data.get(position).getAttention());
        holder.tvReply.setText(data.get(position).getAnswer());
        holder.tv_read_num.setText(data.get(position).getRead());
        holder.tvTag.setText(data.get(position).getModel());
        holder.tvTitle.setText(data.get(position).getTitle());

        holder.tvContent.setText(data.get(position).getWords());
        // The header is the poster's display name followed by the fixed reply-posted suffix.
        holder.tvHead.setText(data.get(position).getShowName() + "发布了回帖");
        holder.tvPerson.setText(data.get(position).getShowName());
        holder.tvPerson.setVisibility(View.VISIBLE);
        // R.mipmap.person is passed as the fallback image for the avatar.
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivHead, R.mipmap.person);
    }

    public View userView(View convertView, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visit_friend, null);
            convertView.setTag(new UserViewHolder(convertView));
        }
        initializeUserViews(position, (UserViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeUserViews(int position, UserViewHolder holder) {
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivHead, R.mipmap.person);
        holder.tvName.setText(data.get(position).getShowName());
        // Search results hide the visit control that this layout carries.
        holder.tvVisit.setVisibility(View.GONE);
    }

    public View caseAnjianView(View convertView, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lawyer, null);
            convertView.setTag(new CaseViewHolder(convertView));
        }
        initializeCaseViews(position, (CaseViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeCaseViews(int position, CaseViewHolder holder) {
        holder.tvName.setText(data.get(position).getTitle());
        holder.tvTime.setText(data.get(position).getCreateDate());
        // Only the exact string "0" gets the first label. Any other value, including null, gets
        // the second, because "0".equals(null) is false.
        holder.tvTag.setText("0".equals(data.get(position).getState()) ? "征集中" : "已关闭");
        ImageLoaderUtil.loadImage(mContext, data.get(position).getImg(), holder.ivIcon);
    }

    public View collectionView(View convertView, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoucang, null);
            convertView.setTag(new CollectionHolder(convertView));
        }
        initializeCollectionView(position, (CollectionHolder) convertView.getTag());
        return convertView;
    }

    private void initializeCollectionView(int position, CollectionHolder holder) {
        // Collection rows take their tag text from getType, while question and answer rows use
        // getModel.
        holder.tvTag.setText(data.get(position).getType());
        holder.tvTitle.setText(data.get(position).getTitle());
        holder.tvPerson.setVisibility(View.GONE);
        holder.tvContent.setText(data.get(position).getWords());
    }

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * Empties every row's nested list and discards every nested adapter, then redraws with the new
     * highlight. Any court data already shown disappears.
     */
    public void setSelectPositonAndData(int selectPositon) {
        this.selectPositon = selectPositon;
        fayuanAdapter4s = new FayuanAdapter4[data.size()];//初始化为null
        courtsDatas = new ArrayList<>();
        for (int k = 0; k < data.size(); k++) {//每条数据默认添加一个空列表
            courtsDatas.add(new ArrayList<>());
        }
        notifyDataSetChanged();
    }



    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Replaces the result list and rebuilds the nested state at the new size. It does not call
     * notifyDataSetChanged, so the caller must. selectPositon keeps its old value even when it now
     * points at another row or past the end.
     */
    public void fayuanDatasChange(List<SearchTypeBean.DataBean> datas){
        data = datas;
        fayuanAdapter4s = new FayuanAdapter4[datas.size()];//初始化为null
        courtsDatas = new ArrayList<>();
        for (int k = 0; k < datas.size(); k++) {//每条数据默认添加一个空列表
            courtsDatas.add(new ArrayList<>());
        }
    }


    /**
     * Clears every row's nested data and then fills only the chosen row. For example, with 3
     * results, setCourtDatas(1, two courts) leaves courtsDatas as [], [2 entries], [] with
     * selectPositon 1. positon must be below data.size(), or get throws IndexOutOfBoundsException.
     * The entries are copied into a new list, so later adds to or removals from selectDataList are
     * not seen.
     */
    public void setCourtDatas(int positon, List<CourtsBean.DataBean> selectDataList) {
        fayuanAdapter4s = new FayuanAdapter4[data.size()];//初始化为null
        courtsDatas = new ArrayList<>();
        for (int k = 0; k < data.size(); k++) {//每条数据默认添加一个空列表
            courtsDatas.add(new ArrayList<>());
        }
        selectPositon = positon;
        courtsDatas.get(positon).clear();
        courtsDatas.get(positon).addAll(selectDataList);
        notifyDataSetChanged();
    }


    public View courtView(View convertView, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fayuan1, null);
            convertView.setTag(new CourtViewHolder(convertView));
        }
        initializeCourtViews(position, (CourtViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeCourtViews(int position, CourtViewHolder holder) {
        holder.tvName.setText(data.get(position).getName());
        // Only the row whose position equals selectPositon gets the selected state. Every other
        // row is cleared, so a recycled view does not keep a highlight.
        if (selectPositon == position) {
            holder.ivTag.setSelected(true);
        } else {
            holder.ivTag.setSelected(false);
        }

        // The adapter is built once per position and reused on later binds until a reset replaces
        // the array. It receives this row's list from courtsDatas as that list stands at creation.
        if (fayuanAdapter4s[position] == null) {
            fayuanAdapter4s[position] = new FayuanAdapter4(mContext, null, courtsDatas.get(position));
        }
        holder.lv_content.setAdapter(fayuanAdapter4s[position]);
        // Replaced on every bind so a click uses this row's position, not the position of the row
        // the recycled view showed before. courtsDatas is read at click time, and index
        // points into this row's entries.
        holder.lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // index counts rows of the nested list, so it selects an entry of this row's list.
                // That entry's id is sent as the userId extra.
                intent.putExtra("userId", courtsDatas.get(position).get(index).getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the question row's views, found once per inflated view and reused on every bind.
     */
    protected
    class QuestionViewHolder {
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvContent;
        private TextView tvAttention;
        private TextView tvReply;
        private TextView tvPerson;
        private TextView tv_read_num;

        public QuestionViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvAttention = (TextView) view.findViewById(R.id.tv_attention);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
            tvPerson = (TextView) view.findViewById(R.id.tv_person);
            tv_read_num = (TextView) view.findViewById(R.id.tv_read_num);
        }
    }

    protected
    class AnserViewHolder {
        private CircularImage ivHead;
        private TextView tvHead;
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvContent;
        private TextView tvAttention;
        private TextView tvReply;
        private TextView tvPerson;
        private TextView tv_read_num;

        public AnserViewHolder(View view) {
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvAttention = (TextView) view.findViewById(R.id.tv_attention);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
            tvPerson = (TextView) view.findViewById(R.id.tv_person);
            tv_read_num = (TextView) view.findViewById(R.id.tv_read_num);
        }
    }

    protected
    class UserViewHolder {
        private CircularImage ivHead;
        private TextView tvName;
        private TextView tvVisit;

        public UserViewHolder(View view) {
            ivHead = (CircularImage) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvVisit = (TextView) view.findViewById(R.id.tv_visit);
        }
    }

    protected
    class CaseViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvTag;

        public CaseViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }

    protected
    class CollectionHolder {
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvPerson;
        private TextView tvContent;

        public CollectionHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvPerson = (TextView) view.findViewById(R.id.tv_person);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    protected
    class CourtViewHolder {
        private TextView tvName;
        private ImageView ivTag;
        private ListViewForScrollView lv_content;

        public CourtViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivTag = (ImageView) view.findViewById(R.id.iv_tag);
            lv_content = (ListViewForScrollView) view.findViewById(R.id.lv_content);
        }
    }
}
