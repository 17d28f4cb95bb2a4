/*
 * Decodes a QR code from an image file using the NBZxingView parser, then shows the decoded text,
 * or a not-found notice, as a short toast.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;

/**
 * 解析相册图片中的二维码
 */
public class CusScanView extends NBZxingView {

    public CusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void resultBackFile(Result content) {
        // A null result means nothing could be decoded from the file.
        if (content == null) {
            Toast.makeText(getContext(), "未扫描到内容", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), content.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    public void toParse(String path) {
        parseFile(path);
    }
}
