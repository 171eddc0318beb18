package cr.collectivetech.cn.card.create.picture;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Reads the device's images, newest first, and saves card images into the public pictures folder;
 * asks for storage permission first when it is not granted.
 */
public class GalleryController {
    /**
     * Identifies this controller's permission request in the fragment's result callback.
     */
    private static final int REQUEST_CODE = 60;
    private static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

    private final Fragment mFragment;
    private final CardPicturePresenter mPresenter;

    GalleryController(@NonNull Fragment fragment, @NonNull CardPicturePresenter presenter) {
        mFragment = fragment;
        mPresenter = presenter;
    }

    /**
     * Without permission this only starts the request; the load is retried from
     * onRequestPermissionsResult.
     */
    void getImages() {
        Context context = mFragment.requireContext();
        if (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            // Writing is asked with it: addBitmapToGallery saves into the public pictures folder.
            mFragment.requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            return;
        }

        List<String> images = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, SORT_ORDER);
        if (cursor != null) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                images.add(cursor.getString(dataIndex));
            }
            cursor.close();
        }
        mPresenter.onGalleryLoaded(images);
    }

    /**
     * Returns true only for this controller's request code; the images are loaded once granted.
     */
    boolean onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            getImages();
        }
        return true;
    }

    /**
     * Writes the card image as a PNG into the public pictures folder, lets the gallery know, and
     * hands its path to the presenter.
     */
    void addBitmapToGallery(@NonNull Bitmap bitmap) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder, "card_" + System.currentTimeMillis() + ".png");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Can't create " + folder);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            mPresenter.onError(e);
            return;
        }
        MediaScannerConnection.scanFile(mFragment.requireContext(), new String[]{file.getPath()}, null, null);
        mPresenter.onCardImageSaved(file.getPath());
    }
}
