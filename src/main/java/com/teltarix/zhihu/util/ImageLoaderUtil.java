package com.teltarix.zhihu.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teltarix.zhihu.R;

import java.io.File;

public class ImageLoaderUtil {
    private static final int IMAGE = R.mipmap.errorlogo;

    /**
     * 加载一般的图片
     *
     * @param context   上下文
     * @param ImgUrl    图片路径
     * @param imageView 显示图层
     * @param <T>       路径类型
     */
    public static <T> void loadImage(Context context, T ImgUrl, ImageView imageView) {

        Glide.with(context)
                .load(ImgUrl)
                .centerCrop()
                .placeholder(IMAGE)
                .error(IMAGE)
                .dontAnimate()//不显示图片动画
                .into(imageView);
    }

    /**
     * 加载一般的图片
     *
     * @param context   上下文
     * @param ImgUrl    图片路径
     * @param imageView 显示图层
     * @param <T>       路径类型
     */
    public static <T> void loadImageNoCenterCrop(Context context, T ImgUrl, ImageView imageView) {

        Glide.with(context)
                .load(ImgUrl)
                .placeholder(IMAGE)
                .error(IMAGE)
                .dontAnimate()//不显示图片动画
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 加载一般的图片
     *
     * @param context    上下文
     * @param ImgUrl     图片路径
     * @param imageView  显示图层
     * @param defaultImg 默认图片
     * @param <T>        路径类型
     */
    public static <T> void loadImage(Context context, T ImgUrl, ImageView imageView, int defaultImg) {

        Glide.with(context)
                .load(ImgUrl)
                .centerCrop()
                .placeholder(defaultImg)
                .error(defaultImg)
                .dontAnimate()//不显示图片动画
                .into(imageView);
    }

    /**
     * 加载高优先级的图片
     *
     * @param context   上下文
     * @param ImgUrl    图片路径
     * @param imageView 显示图层
     * @param <T>       路径类型
     */
    public static <T> void loadImageWithHighPriority(Context context, T ImgUrl, ImageView imageView) {

        Glide.with(context)
                .load(ImgUrl)
                .placeholder(IMAGE)
                .error(IMAGE)
                .priority(Priority.HIGH)//确保有较大量列表，加载优先级高
                .into(imageView);
    }

    /**
     * 加载低优先级的图片
     *
     * @param context   上下文
     * @param ImgUrl    图片路径
     * @param imageView 显示图层
     */
    public static void loadImageWithLowPriority(Context context, String ImgUrl, ImageView imageView) {

        Glide.with(context)
                .load(ImgUrl)
                .placeholder(IMAGE)
                .error(IMAGE)
                .priority(Priority.LOW)//确保有较大量列表，加载优先级低
                .into(imageView);
    }

    /**
     * 加载视频，适用于本地
     *
     * @param context       上下文
     * @param absolutePaths 视频文件地址
     * @param imageView     显示图层
     */
    public static void loadVideo(Context context, String absolutePaths, ImageView imageView) {
        Uri uri = Uri.fromFile(new File(absolutePaths));

        Glide.with(context).load(uri)
                .placeholder(IMAGE)
                .error(IMAGE)
                .into(imageView);
    }


}
