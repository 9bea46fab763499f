/*
 * Shows a list of people with a letter header above the first person in each run of equal first
 * pinyin letters. It also maps each letter to the position where its run starts, so callers can
 * jump there through getLetterPosition. The constructor computes that map once from the list as
 * given, so later changes to the list do not reach it. getView recomputes each header by comparing
 * a row with the row before it, so the list must already be ordered by pinyin to get one header
 * per letter.
 */
package com.teltarix.zhihu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.http.bean.JudgeDataBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人列表的Adapter
 */

public class FaguanContactListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<JudgeDataBean.DataBean> mPerson;
    /**
     * Maps each first letter to the position where its run starts; if a letter starts more than
     * one run, put keeps the later run's position.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Has the same length as the list; it holds a letter only at positions that start a run and
     * null everywhere else.
     */
    private String[] sections;
    private OnCityClickListener onCityClickListener;

    public FaguanContactListAdapter(Context context, List<JudgeDataBean.DataBean> persons) {
        this.mContext = context;
        // Stored before the null check below, so a null list stays null here and getCount returns
        // 0, while the constructor loops over an empty list.
        this.mPerson = persons;
        inflater = LayoutInflater.from(context);
        if (persons == null) {
            persons = new ArrayList<>();
        }

        int size = persons.size();
        letterIndexes = new HashMap<>();
        sections = new String[size];

        for (int i = 0; i < size; i++) {
            String currentStr = PinyinUtils.getFirstLetter(persons.get(i).getPinyin());
            // The first item is compared against "", as in getView, so it always starts a run.
            String previewStr = i >= 1 ? PinyinUtils.getFirstLetter(persons.get(i - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentStr, previewStr)) {
                letterIndexes.put(currentStr, i);
                //把首字母存在数组中
                sections[i] = currentStr;
            }
        }
    }

    //根据传过来的字母找到索引
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        // Returns -1 for any letter that starts no run.
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mPerson == null ? 0 : mPerson.size();
    }

    @Override
    public JudgeDataBean.DataBean getItem(int position) {
        return mPerson == null ? null : mPerson.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_listview, null);
            convertView.setTag(new CityViewHolder(convertView));
        }
        CityViewHolder holder = (CityViewHolder) convertView.getTag();
        initializeViews(position, holder);
        return convertView;
    }

    /**
     * Example: with first letters L, L, W the header shows "L" at 0, is hidden at 1 and shows "W"
     * at 2.
     */
    private void initializeViews(int position, CityViewHolder holder) {
        //根据position获取首字母
        String currentStr = PinyinUtils.getFirstLetter(mPerson.get(position).getPinyin());
        //上一项的首字母，如果不存在为""
        String previewStr = (position - 1) >= 0 ? PinyinUtils.getFirstLetter(mPerson.get(position - 1).getPinyin()) : "";

        //判断，根据City的首字母是否是第一次出现，如果是，那么就要显示对应字母的控件，如果不是那么就要隐藏对应字母的控件
        if (!TextUtils.equals(currentStr, previewStr)) {
            holder.tvItemCityListviewLetter.setVisibility(View.VISIBLE);
            holder.tvItemCityListviewLetter.setText(currentStr);
        } else {
            // Setting GONE explicitly is needed because a recycled row may still show the header
            // of the item it last displayed.
            holder.tvItemCityListviewLetter.setVisibility(View.GONE);
        }

        holder.tvName.setText(mPerson.get(position).getName());
        ImageLoaderUtil.loadImage(mContext, mPerson.get(position).getImg(), holder.ivHead, R.mipmap.person);


    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(JudgeDataBean.DataBean person);
    }

    /**
     * Looks up the three row views once per inflated row; getView stores the holder as the view's
     * tag and reuses it for recycled rows.
     */
    public static class CityViewHolder {
        private TextView tvItemCityListviewLetter;
        private ImageView ivHead;
        private TextView tvName;

        public CityViewHolder(View convertView) {
            tvItemCityListviewLetter = ((TextView) convertView.findViewById(R.id.tv_item_city_listview_letter));
            ivHead = ((ImageView) convertView.findViewById(R.id.iv_head));
            tvName = ((TextView) convertView.findViewById(R.id.tv_name));
        }
    }
}
