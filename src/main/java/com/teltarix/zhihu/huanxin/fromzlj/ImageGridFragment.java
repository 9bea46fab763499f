/*
 * Lists the device's videos in a grid. onCreateView first calls getVideoFile, which copies each
 * media-store video row into videos. It then sets the empty view and an adapter that reads that
 * list by position. Each cell shows a thumbnail loaded from the file path, plus the title followed
 * by the duration as minutes:seconds.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频: a grid of the device's videos, or a note that there are none.
 */
public class ImageGridFragment extends Fragment {
    /**
     * Filled by getVideoFile and read by the grid adapter by position.
     */
    private List<VideoEntity> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_grid, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_video);
        // Loads before the adapter is set, so the grid's first layout already sees the loaded
        // videos.
        getVideoFile();
        // The grid shows tv_nodata in its place whenever the adapter reports zero items.
        gridView.setEmptyView(view.findViewById(R.id.tv_nodata));
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return videos.size();
            }

            @Override
            public Object getItem(int position) {
                return videos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_video_grid, parent, false);
                }
                VideoEntity entity = videos.get(position);
                ImageLoaderUtil.loadVideo(getActivity(), entity.filePath, (ImageView) convertView.findViewById(R.id.iv_image));
                // duration is in milliseconds. For example, 125500 ms gives 125 s, shown as 2:05,
                // because %02d pads the seconds to two digits.
                int seconds = entity.duration / 1000;
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(entity.title + "  " + seconds / 60 + ":" + String.format("%02d", seconds % 60));
                return convertView;
            }
        });
        return view;
    }

    /**
     * Reads the videos the media store knows, newest first.
     */
    private void getVideoFile() {
        // A null projection asks for every column. DEFAULT_SORT_ORDER decides the row order, and
        // there is no selection, so every video row is returned.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // query can return null; in that case the list stays empty and the grid shows its empty
        // view.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
            // instead of returning -1.
            entity.ID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            entity.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            entity.size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            videos.add(entity);
        }
        // Releases the cursor once all rows are copied out.
        cursor.close();
    }
}
