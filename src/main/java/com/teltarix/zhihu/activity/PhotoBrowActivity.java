/*
 * Displays a list of image addresses from the intent as swipeable full-screen pages, starting at
 * the given index. A "current/total" label follows the selected page, and tapping any image closes
 * the screen.
 */
package com.teltarix.zhihu.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseActivity;
import com.teltarix.zhihu.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：PHOTOS为图片地址列表，从第INDEX张开始，左右滑动切换，点击图片关闭。
 */
public class PhotoBrowActivity extends BaseActivity {
    public static final String INDEX = "index";
    public static final String PHOTOS = "photos";

    private List<String> photos;

    @Override
    public int initContentView() {
        return R.layout.activity_photo_brow;
    }

    @Override
    public void setData() {
        // A missing extra becomes an empty list, so the adapter's size calls still work.
        photos = getIntent().getStringArrayListExtra(PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        final TextView tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager vpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem,
                // so this identity test is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                ImageLoaderUtil.loadImageNoCenterCrop(mContext, photos.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager supplies the container; the page has to be added to it here and is
                // removed again in destroyItem.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the label adds one: selecting position 2 of 5 photos
                // shows 3/5.
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        int index = getIntent().getIntExtra(INDEX, 0);
        vpPhoto.setCurrentItem(index);
        // Set directly because for index 0 the pager's current item does not change, so
        // onPageSelected is not called for it.
        tvIndex.setText((index + 1) + "/" + photos.size());
    }
}
