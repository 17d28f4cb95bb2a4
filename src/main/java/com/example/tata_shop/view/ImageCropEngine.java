/*
 * Starts UCrop for an image picked in PictureSelector. The result goes to a new JPEG in a Sandbox
 * folder under the app's external files directory. The paths of all selected media are passed
 * along so several images can be cropped in one pass.
 */
package com.example.tata_shop.view;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * 裁剪引擎
 */
public class ImageCropEngine implements CropEngine {

    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        String currentCropPath = currentLocalMedia.getAvailablePath();
        Uri inputUri;
        // content and http paths are already URIs; anything else is treated as a file path.
        if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
            inputUri = Uri.parse(currentCropPath);
        } else {
            inputUri = Uri.fromFile(new File(currentCropPath));
        }
        File sandbox = new File(fragment.requireContext().getExternalFilesDir(""), "Sandbox");
        // Creates the folder when it is missing, so the destination file has a parent.
        sandbox.mkdirs();
        // Each crop gets a new name from DateUtils with a CROP_ prefix and a .jpg suffix.
        Uri destinationUri = Uri.fromFile(new File(sandbox, DateUtils.getCreateFileName("CROP_") + ".jpg"));
        ArrayList<String> dataCropSource = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            dataCropSource.add(dataSource.get(i).getAvailablePath());
        }
        UCrop.of(inputUri, destinationUri, dataCropSource).start(fragment.getActivity(), fragment, requestCode);
    }
}
