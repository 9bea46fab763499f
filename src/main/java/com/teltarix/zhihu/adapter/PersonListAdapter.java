/*
 * Shows a contact list with a letter header above the first person of each group, grouping by the
 * first letter of each entry's pinyin. The constructor builds, once, a map from each letter to the
 * position where its run starts, and getLetterPosition looks letters up in it. getView repeats the
 * same neighbour comparison for each row to decide whether its header shows. Both give one header
 * and one map entry per letter only when entries with the same letter sit next to each other.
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
import com.teltarix.zhihu.http.bean.FriendsBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<FriendsBean.DataBean> mPerson;
	private OnCityClickListener onCityClickListener;
	/**
	 * Letter to the start position of its run; if a letter appears in two separate runs, the later
	 * put overwrites the earlier one.
	 */
	private HashMap<String, Integer> letterIndexes;
	/**
	 * Letter at each position where a run starts and null elsewhere; for first letters A, A, B it
	 * holds [A, null, B].
	 */
	private String[] sections;
	private Context mContext;

	public PersonListAdapter(Context mContext, List<FriendsBean.DataBean> mPerson) {
		this.mContext=mContext;
		this.mPerson = mPerson;
		inflater = LayoutInflater.from(mContext );

		// Only the local parameter is replaced, so the field stays null, which getCount and
		// getItem handle; the loop below then runs zero times.
		if (mPerson == null) {
			mPerson = new ArrayList<FriendsBean.DataBean>();
		}

		int size = mPerson.size();
		letterIndexes = new HashMap<String, Integer>();
		sections = new String[size];
		
		// 循环计算每个首字母对应的listview里的位置
		for (int index = 0; index < size; index++) {
			String currentLetter = PinyinUtils.getFirstLetter(mPerson.get(index)
					.getPinyin());
			// Index 0 is compared with "#", so the first entry gets a map entry unless its letter
			// is itself "#". For letters A, A, B the map ends as A→0 and B→2.
			String previousLetter = index >= 1 ? PinyinUtils
					.getFirstLetter(mPerson.get(index - 1).getPinyin()) : "#";
			if (!TextUtils.equals(currentLetter, previousLetter)) {
				letterIndexes.put(currentLetter, index);
				sections[index] = currentLetter;
			}
		}
	}

	// 返回指定字母在listview的位置，不存在返回-1
	public int getLetterPosition(String letter) {
		Integer integer = letterIndexes.get(letter);
		return integer == null ? -1 : integer;
	}

	@Override
	public int getCount() {
		return mPerson == null ? 0 : mPerson.size();
	}

	@Override
	public FriendsBean.DataBean getItem(int position) {
		return mPerson == null ? null : mPerson.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CityViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.cp_item_city_listview, null);
			holder = new CityViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		initializeViews(position, holder);
		return view;
	}


	private void initializeViews(final int position, CityViewHolder holder) {
		// The header shows when this row's letter differs from the previous row's; position 0 is
		// compared with an empty string, so its header shows whenever its letter is not empty.
		// Visibility is set both ways because rows are recycled.
		String currentLetter = PinyinUtils.getFirstLetter(mPerson.get(position).getPinyin());
		String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(mPerson.get(position - 1)
				.getPinyin()) : "";
		if (!TextUtils.equals(currentLetter, previousLetter)) {
			holder.tvItemCityListviewLetter.setVisibility(View.VISIBLE);
			holder.tvItemCityListviewLetter.setText(currentLetter);
		} else {
			holder.tvItemCityListviewLetter.setVisibility(View.GONE);
		}
		holder.tvName.setText(mPerson.get(position).getName());
		ImageLoaderUtil.loadImage(mContext,mPerson.get(position).getImg(),holder.ivHead,R.mipmap.person);
	}

	public static class CityViewHolder {

		private TextView tvItemCityListviewLetter;
		private ImageView ivHead;
		private TextView tvName;

		public CityViewHolder(View view) {
			tvItemCityListviewLetter = (TextView) view
					.findViewById(R.id.tv_item_city_listview_letter);
			ivHead = (ImageView) view.findViewById(R.id.iv_head);
			tvName = (TextView) view.findViewById(R.id.tv_name);

		}

	}

	/**
	 * Callback that receives a person bean; setOnCityClickListener stores it in
	 * onCityClickListener.
	 */
	public interface OnCityClickListener {
		void onCityClick(FriendsBean.DataBean person);
	}

	public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
		this.onCityClickListener = onCityClickListener;
	}

}
