/*
 * Holds the shared list of chosen image paths and the image file helpers. getBitMapFromLocal
 * decodes a local image shrunk by a power of two. saveBitmapFile writes a bitmap as JPEG to a
 * given path. saveImageToGallery stores a bitmap under the public Pictures folder and registers it
 * with the media scanner.
 */
package com.teltarix.zhihu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {

    //已选图片的路径
    public static List<String> address = new ArrayList<>();

    //上传前把图片缩到长边不超过这个像素
    private static final int MAX_SIDE = 1280;

    /**
     * 读取本地图片, 按2的倍数缩小到长边不超过MAX_SIDE
     */
    public static Bitmap getBitMapFromLocal(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side fits, using integer division. For a 4000x3000
        // image, 4000/1 and 4000/2 are too large and 4000/4 = 1000 fits, so sample is 4 and the
        // result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片压成jpg写到path
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 80 of 100 for this copy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // An IOException is only printed, and the same File is still returned.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 保存图片到系统相册(Pictures/包名/), 再通知媒体库扫描
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) throws IOException {
        // The folder is named after the package. If it can't be created, the FileOutputStream
        // below throws, and the caller receives that IOException.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        dir.mkdirs();
        // A millisecond timestamp as the name, so saves made at different moments get different
        // files.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // finally closes the stream even when compress throws.
            out.close();
        }
        // Asks the media scanner to index the new file, without waiting for or receiving a
        // callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
