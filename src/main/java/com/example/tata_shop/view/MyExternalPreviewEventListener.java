/*
 * Keeps the image grid in step with PictureSelector's external preview: deleting in the preview
 * deletes the same position from the adapter. Returning false from the long-press handler turns
 * down the download.
 */
package com.example.tata_shop.view;

import android.content.Context;

import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * 外部预览：预览页删除图片时同步删除列表中的图片
 */
public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

    private final XdGridImageAdapter adapter;

    public MyExternalPreviewEventListener(Context context, XdGridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreviewDelete(int position) {
        adapter.delete(position);
    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }
}
