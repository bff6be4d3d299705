/*
 * Shows a grid of local media taken from the static PictureSelector.images list and returns the
 * user's choice to the caller. The caller's earlier selection arrives as the "selected" extra, is
 * bound to PictureImageGridAdapter, and the adapter reports back through onChange, onPictureClick
 * and onTakePhoto. Results leave through the inherited handlerResult, startCrop, compressImage and
 * onResult, or through setResult plus closeActivity. RxBus events can also deliver a result or
 * refresh one grid cell. Both PictureSelector.images and ImagesObservable are shared global state,
 * and onDestroy clears both.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import unnamed.Disposable;
import unnamed.Observer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives grid callbacks from the adapter and clicks from the title bar and the bottom confirm
 * area.
 */
public class PictureActivity extends PictureBaseActivity
    implements View.OnClickListener, PictureImageGridAdapter.OnPhotoSelectChangedListener {

    private TextView picture_title, picture_right;
    private LinearLayout id_ll_ok;
    private RecyclerView picture_recycler;
    private PictureImageGridAdapter adapter;
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Holds the adapter's selection list as it stood right after onCreate bound the data. choice()
     * compares it with the current selection.
     */
    private List<LocalMedia> mAdapterSelectedImages;
    private Context mContext;
    private RxPermissions rxPermissions;
    private ImageView picture_left_back;
    /**
     * Set only when a video preview is launched, and read when that preview returns RESULT_OK
     * under request code 1000.
     */
    private LocalMedia choiceMedia;
    private static final String TAG = "Picture ";

    /**
     * 接收选择结果事件和更新图片下标事件
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity entity) {
        // Event codes other than the two handled here are ignored.
        switch (entity.what) {
            case 2771:
                List<LocalMedia> medias = entity.medias;
                // An empty list does nothing. The first item's type decides compression for the
                // whole batch, so a batch that starts with an image is compressed as a whole.
                if (medias.size() > 0) {
                    String pictureType = medias.get(0).getPictureType();
                    if (isCompress && pictureType.startsWith("image")) {
                        compressImage(medias);
                    } else {
                        onResult(medias);
                    }
                }
                break;
            // Only the given position is redrawn after the selection is rebound, so no other cells
            // are refreshed.
            case 2774:
                List<LocalMedia> refreshSelectMedias = entity.medias;
                int position = entity.position;
                //更新勾选的下标位置
                DebugUtil.i(TAG, "刷新下标:" + position);
                adapter.bindSelectImages(refreshSelectMedias);
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // 注册
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        // This can be null when no "selected" extra was sent; updateStatus treats null as an empty
        // selection.
        selectionMedias = (List<LocalMedia>) getIntent().getSerializableExtra("selected");
        mContext = this;
        rxPermissions = new RxPermissions(this);
        adapter = new PictureImageGridAdapter(mContext, config);
        adapter.bindSelectImages(selectionMedias);
        picture_left_back = (ImageView) findViewById(R.id.picture_left_back);
        picture_title = (TextView) findViewById(R.id.picture_title);
        picture_title.setText(getIntent().getStringExtra("folderName"));
        picture_right = (TextView) findViewById(R.id.picture_right);
        picture_left_back.setOnClickListener(this);
        picture_right.setOnClickListener(this);

        id_ll_ok = (LinearLayout) findViewById(R.id.id_ll_ok);
        id_ll_ok.setOnClickListener(this);
        picture_recycler = (RecyclerView) findViewById(R.id.picture_recycler);
        picture_recycler.setHasFixedSize(true);
        picture_recycler.addItemDecoration(
            new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(this, 0), false));
        picture_recycler.setLayoutManager(new GridLayoutManager(this, spanCount));
        ((SimpleItemAnimator)picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        picture_recycler.setAdapter(adapter);
        adapter.setOnPhotoSelectChangedListener(this);
        // PictureSelector.images must be filled before this activity starts, because onDestroy
        // sets it to null.
        adapter.bindImagesData(PictureSelector.images);
        mAdapterSelectedImages = adapter.getSelectedImages();
        updateStatus(selectionMedias);
    }

    /**
     * 检查权限
     */
    @Override
    public void onTakePhoto() {
        // 进入相机
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When the camera permission is denied in camera mode, the screen has no
                        // other purpose, so it closes.
                        if (aBoolean) {
                            startCamera();
                        } else {
                            showToast(getString(R.string.picture_camera));
                            if (camera) {
                                closeActivity();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 启动相机拍照
     */
    public void startCamera() {
        // Camera mode skips the double-click debounce, so the camera opens even when calls come in
        // quick succession.
        if (!DoubleUtils.isFastDoubleClick() || camera) {
            // Values 0 and 1 both take a photo and 2 records video; any other mimeType value opens
            // nothing.
            switch (mimeType) {
                case 0:
                    // 全部
                    startOpenCamera();
                    break;
                case 1:
                    // 拍照
                    startOpenCamera();
                    break;
                case 2:
                    // 录视频
                    startOpenCameraVideo();
                    break;
            }

        }
    }

    /**
     * 调用相机拍照
     */
    public void startOpenCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // A mimeType of 0 is passed as 1, so in mixed mode the file is created as a photo
            // file. The camera writes to this file instead of returning data, so its path is kept
            // in cameraPath.
            File cameraFile = PictureFileUtils.createCameraFile(this,
                mimeType == 0 ? 1 : mimeType);
            cameraPath = cameraFile.getAbsolutePath();
            Uri imageUri = parUri(cameraFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, 909);
        }
    }

    /**
     * 调用相机录像
     */
    public void startOpenCameraVideo() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureFileUtils.createCameraFile(this,
                mimeType == 0 ? 2 : mimeType);
            cameraPath = cameraFile.getAbsolutePath();
            Uri imageUri = parUri(cameraFile);
            DebugUtil.i(TAG, "video second:" + recordVideoSecond);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The duration limit and quality are handed to the recorder as they are, without
            // checking them here.
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
            startActivityForResult(cameraIntent, 909);
        }
    }

    // API 23 及以上通过 FileProvider 生成 Uri
    private Uri parUri(File cameraFile) {
        Uri imageUri;
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider is declared
        // with exactly this authority, the package name plus ".provider".
        String authority = getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(mContext, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;
    }

    /**
     * 选择按钮更新
     */
    @Override
    public void onChange(List<LocalMedia> selectImages) {
        updateStatus(selectImages);
    }

    /**
     * 更新图片选择按钮
     */
    private void updateStatus(List<LocalMedia> selectImages) {
        // The label text doubles as state: onClick compares it with "取消" to decide between
        // cancelling and finishing.
        if (selectImages != null && selectImages.size() != 0) {
            picture_right.setTextColor(Color.parseColor("#F3CF00"));
            picture_right.setText("确定");
        } else {
            picture_right.setText("取消");
            picture_right.setTextColor(Color.WHITE);
        }
    }

    /**
     * 预览图片
     */
    @Override
    public void onPictureClick(LocalMedia media, int position) {
        startPreview(adapter.getImages(), position);
    }

    public void startPreview(List<LocalMedia> list, int position) {
        // isPictureType maps the type to 1 for image and 2 for video; any other result does
        // nothing.
        LocalMedia media = list.get(position);
        String pictureType = media.getPictureType();
        int mediaType = PictureMimeType.isPictureType(pictureType);
        Bundle bundle = new Bundle();
        List<LocalMedia> selectImages = new ArrayList<>();
        DebugUtil.i(TAG,"mediaType:" + mediaType);
        switch (mediaType) {
            case 1:
                // 预览图片
                if (selectionMode == 1) {
                    // 单选 点击的item 裁剪或直接返回
                    if (enableCrop) {
                        originalPath = media.getPath();
                        // originalPath is stored before branching, so it holds the tapped item's
                        // path even for GIFs that skip cropping.
                        if (PictureMimeType.isGif(pictureType)) {
                            // gif 不裁剪，直接返回
                            selectImages.add(media);
                            handlerResult(selectImages);
                        } else {
                            // 非gif 裁剪
                            startCrop(originalPath);
                        }
                    } else {
                        selectImages.add(media);
                        handlerResult(selectImages);
                    }
                } else {
                    // 多选
                    List<LocalMedia> imageList = adapter.getSelectedImages();
                    // The full list goes through the ImagesObservable singleton instead of the
                    // bundle; onDestroy clears it.
                    ImagesObservable.getInstance().saveLocalMedia(list);
                    bundle.putSerializable("selectList", (Serializable) imageList);
                    bundle.putInt("position", position);
                    startActivity(PicturePreviewActivity.class, bundle, 609);
                    overridePendingTransition(R.anim.a5, 0);
                }
                break;
            case 2:
                // 预览视频
                long duration = media.getDuration();
                // A video whose duration is 120001 is rejected with a toast, while 120000 passes
                // and opens the player.
                if (duration > 120000) {
                    showToast(getString(R.string.no_support_video_with_30s));
                    return;
                }
                // The tapped video is kept here because the player's result only signals
                // confirmation, through RESULT_OK.
                choiceMedia = media;
                bundle.putString("video_path", media.getPath());
                Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed video preview is answered here, by returning that single item marked as
        // checked. Every request still reaches super.
        List<LocalMedia> result = new ArrayList<>();
        // 视频预览确认后返回该视频
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            choiceMedia.setChecked(true);
            result.add(choiceMedia);
            onResult(result);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Log.e("tag", (selectionMedias == null ? 0 : selectionMedias.size()) + "");
        int id = v.getId();

        if (id == R.id.picture_left_back) {
            choice();
        }

        if (id == R.id.picture_right) {
            List<LocalMedia> selectImages = adapter.getSelectedImages();
            // "取消" appears only when updateStatus saw no selection. The current adapter selection
            // is returned with the "finish" flag, and any other label runs the normal finish path.
            if (TextUtils.equals(picture_right.getText(), "取消")) {
                Intent intent = PictureSelector.putIntentResult(selectImages);
                intent.putExtra("finish", true);
                setResult(Activity.RESULT_OK, intent);
                closeActivity();
            } else {
                choiceFinish();
            }
        }

        if (id == R.id.picture_id_preview) {
            List<LocalMedia> selectImages = adapter.getSelectedImages();
            // A separate list with the same items is built, so "previewSelectList" and
            // "selectList" are two different list objects.
            List<LocalMedia> imageList = new ArrayList<>();
            for (LocalMedia media : selectImages) {
                imageList.add(media);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("previewSelectList", (Serializable) imageList);
            bundle.putSerializable("selectList", (Serializable) selectImages);
            bundle.putBoolean("bottom_preview",true); // 底部预览
            startActivity(PicturePreviewActivity.class, bundle, 609);
            overridePendingTransition(R.anim.a5, 0);
        }
        if (id == R.id.id_ll_ok) {
            choiceFinish();
        }
    }

    /**
     * 返回选择结果
     */
    private void choice() {
        // If the adapter now has nothing selected but the snapshot from onCreate had items, those
        // items are removed from selectionMedias. This keeps them from being added again below.
        List<LocalMedia> selectedImages = adapter.getSelectedImages();
        if (selectedImages != null && selectedImages.size() == 0 &&
            mAdapterSelectedImages != null && mAdapterSelectedImages.size() != 0) {
            selectionMedias.removeAll(mAdapterSelectedImages);
        }

        // In camera mode with selectionMode 2, the items the caller sent in are appended, so the
        // result holds both the new and the earlier picks.
        if (camera && selectionMode == 2 && selectionMedias != null) {
            selectedImages.addAll(selectionMedias);
        }

        Intent intent = PictureSelector.putIntentResult(selectedImages);
        // The "choice" flag separates this back-button return from the "finish" flag set by the
        // cancel path.
        intent.putExtra("choice", true);
        setResult(Activity.RESULT_OK, intent);
        closeActivity();
    }

    /**
     * 完成
     */
    private void choiceFinish() {
        List<LocalMedia> selectedImages = adapter.getSelectedImages();
        String pictureType = "";
        // With an empty selection, pictureType stays "", so eqImg below is false and the empty
        // list goes to onResult.
        if (selectedImages.size() > 0) {
            pictureType = selectedImages.get(0).getPictureType();
        }
        int size = selectedImages.size();
        // 如果设置了图片最小选择数量，则判断是否满足条件
        if (minSelectNum > 0 && selectionMode == 2) {
            if (size < minSelectNum) {
                String str;
                if (pictureType.startsWith("image")) {
                    str = getString(R.string.picture_min_img_num, minSelectNum + "");
                } else {
                    str = getString(R.string.picture_min_video_num, minSelectNum + "");
                }
                showToast(str);
                return;
            }
        }
        // Only the first item's type is checked: cropping takes priority over compression, and
        // both are skipped when the first item is not an image.
        boolean eqImg = pictureType.startsWith("image");
        if (enableCrop && eqImg) {
            ArrayList<String> selectImges = new ArrayList<>();
            for (LocalMedia media : selectedImages) {
                selectImges.add(media.getPath());
            }
            startCrop(selectImges);
        } else if (isCompress && eqImg) {
            compressImage(selectedImages);
        } else {
            onResult(selectedImages);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        // Clearing the shared singleton and the static list frees the media lists once the grid is
        // gone. Any other screen that reads them after this sees them empty or null.
        ImagesObservable.getInstance().clearLocalMedia();
        PictureSelector.images = null;
    }
}
