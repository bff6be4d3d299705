/*
 * Lets the user write a new financial talk post or edit an existing one: a title, HTML content in
 * a RichEditor driven by formatting checkboxes and a collapsible color picker, uploaded images
 * inserted into that HTML, and tags chosen on a separate screen. initData reads one intent extra
 * to decide whether to prefill from a local draft, prefill from a server case, or start blank,
 * then loads the tag state for that case id. The editor's change listener keeps mText as the
 * current content, and preview, submit and draft saving all read it. The menu action validates the
 * input and then either modifies or adds the case; leaving a new post with a title offers to save
 * it as a draft in the local database.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.FinanceTalkDraftEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinanceTalkDraftRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AddFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseTagsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseTagsRecevier.TagsInfo;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseTagsRecevier.TagsInfo.TagInfo;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ModifyFinancialcCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UploadFinancialCaseImgNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectItemItemsDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.ColorPickerView;

import com.android.volley.VolleyError;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.BitmapLoader;
import unnamed.BitmapScaler;
import unnamed.TextChangeListener;
import unnamed.ViewUtils;

/**
 * 创建理财说
 */
public class AddFinanceTalkActivity extends CommonFinanceSecretActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tvPreview;
    private ImageView ivImage;
    RichEditor etContents;
    private CheckBox cbBold, cbOl, cbUl, cbItalic, cbUnderline, cbAlignCenter, cbAlignLeft, cbAlignRight;
    private EditText etTitle;
    View vColor;
    LinearLayout vColorPickerParentView;
    private ColorPickerView colorPickerView;
    /**
     * Natural pixel height of the color picker panel, measured once in initData; expandLayout
     * animates the panel's height from 0 up to this value.
     */
    private int mFoldedViewMeasureHeight;
    /**
     * Set when the screen opens from a draft or when a draft is saved on close. While it is set, a
     * successful addCase deletes that draft row and a later save overwrites the same row instead
     * of creating another.
     */
    FinanceTalkDraftEntity mDraftEntity;
    /**
     * Non-null only when an existing case is being edited. It sends submission to updateCase
     * instead of addCase and suppresses the save-draft prompt on close.
     */
    private FinancialCaseBean mFinancialCaseBean;
    private List<String> categories = Arrays.asList("理财", "基金", "股票", "教育会话", "保险", "理财", "观点", "其他");
    private View vAddTagsParent;
    private LinearLayout vTagsParent;
    /**
     * Tag state from the server, replaced wholesale by the tag picker's result. Its selected list
     * fills the chip row and becomes the comma-joined tags parameter on submit.
     */
    TagsInfo mTagsInfo;
    /**
     * Latest editor HTML. It is seeded when prefilling and updated on every editor text change, so
     * validation and submission never query the editor directly.
     */
    String mText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_finance_talk);
    }

    @Override
    public void initView() {
        tvPreview = (TextView) findViewById(R.id.tvPreview);
        cbAlignRight = (CheckBox) findViewById(R.id.cbAlignRight);
        cbAlignCenter = (CheckBox) findViewById(R.id.cbAlignCenter);
        cbAlignLeft = (CheckBox) findViewById(R.id.cbAlignLeft);
        cbItalic = (CheckBox) findViewById(R.id.cbItalic);
        cbUnderline = (CheckBox) findViewById(R.id.cbUnderline);
        cbUl = (CheckBox) findViewById(R.id.cbUl);
        cbOl = (CheckBox) findViewById(R.id.cbOl);
        vColor = findViewById(R.id.vColor);
        cbBold = (CheckBox) findViewById(R.id.cbBold);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        vColorPickerParentView = (LinearLayout) findViewById(R.id.vColorPickerParentView);
        colorPickerView = (ColorPickerView) findViewById(R.id.colorPickerView);
        etContents = (RichEditor) findViewById(R.id.etContents);
        etTitle = (EditText) findViewById(R.id.etTitle);
        vAddTagsParent = findViewById(R.id.vAddTagsParent);
        vTagsParent = (LinearLayout) findViewById(R.id.vTagsParent);
    }

    @Override
    public void initData() {
        // New posts ask the tag service for id "0"; only the case branch below replaces it.
        String id = "0";
        Serializable serializable = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        // Both sources share one extra key and are told apart by runtime type; any other value, or
        // none, leaves every field empty for a new post.
        if (serializable instanceof FinanceTalkDraftEntity) {
            mDraftEntity = (FinanceTalkDraftEntity) serializable;
            fillDraft(mDraftEntity);
        } else if (serializable instanceof FinancialCaseBean) {
            mFinancialCaseBean = (FinancialCaseBean) serializable;
            fillCase(mFinancialCaseBean);
            id = mFinancialCaseBean.getId();
        }

        loadTags(id);
        // Measures the panel here so its target height is known before the first click on the
        // color swatch.
        measureFoldedHeight();

        showTitle("发表理财说");
        // Despite their names, hideEmptyView configures the editor and its change listener, and
        // hideErrorView wires the color picker. Both need the views bound in initView.
        hideEmptyView();
        hideErrorView();
    }

    private void loadTags(String id) {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // An empty id also falls back to "0", so the request always carries a value.
        commonSender.setParam("id", TextUtils.isEmpty(id) ? "0" : id);
        new GetFinancialCaseTagsRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestCode, String method, T response) {
                super.onResponse(requestCode, method, response);
                // The asynchronous reply overwrites mTagsInfo. If it arrives after the tag picker
                // has already returned, it replaces the picker's selection.
                mTagsInfo = ((GetFinancialCaseTagsRecevier) response).datas;
                initRefreshView();
            }
        });
    }

    /**
     * Rebuilds the tag chip row from mTagsInfo's selected list, with one chip per selected tag.
     */
    final void initRefreshView() {
        // Returns before clearing, so while the tags are not yet loaded the row keeps whatever it
        // already shows.
        if (mTagsInfo == null || mTagsInfo.getSelectTagsList() == null) return;
        vTagsParent.removeAllViews();
        if (mTagsInfo.getSelectTagsList().size() > 0) {
            for (TagInfo tagInfo : mTagsInfo.getSelectTagsList()) {
                View childView = LayoutInflater.from(rootActivity).inflate(R.layout.item_tags, vTagsParent, false);
                TextView tvChild = (TextView) childView.findViewById(R.id.tv);
                tvChild.setText(tagInfo.text);
                vTagsParent.addView(childView);
            }
        } else {
            // With no tag selected, a single chip is added with its text left as the layout
            // defines it, so the row still shows something to tap.
            View childView = LayoutInflater.from(rootActivity).inflate(R.layout.item_tags, vTagsParent, false);
            vTagsParent.addView(childView);
        }
    }

    private void fillDraft(FinanceTalkDraftEntity financeTalkDraftEntity) {
        ViewUtils.setText(etTitle, financeTalkDraftEntity.title);
        etContents.setHtml(financeTalkDraftEntity.contents);
        // Seeding mText means preview and submit see the loaded content even if the user never
        // edits it.
        mText = financeTalkDraftEntity.contents;
    }

    /**
     * Mirrors fillDraft for a server case, reading title and content through the bean's getters.
     */
    private void fillCase(FinancialCaseBean financialCaseBean) {
        ViewUtils.setText(etTitle, financialCaseBean.getTitle());
        etContents.setHtml(financialCaseBean.getContent());
        mText = financialCaseBean.getContent();
    }

    @Override
    public void initListeners() {
        cbBold.setOnCheckedChangeListener(this);
        cbOl.setOnCheckedChangeListener(this);
        cbUl.setOnCheckedChangeListener(this);
        cbItalic.setOnCheckedChangeListener(this);
        cbUnderline.setOnCheckedChangeListener(this);
        cbAlignCenter.setOnCheckedChangeListener(this);
        cbAlignLeft.setOnCheckedChangeListener(this);
        cbAlignRight.setOnCheckedChangeListener(this);
        vColor.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        vAddTagsParent.setOnClickListener(this);
        vTagsParent.setOnClickListener(this);
    }

    /**
     * Sets the editor's look and placeholder, and installs the listener that keeps mText in step
     * with the HTML.
     */
    private void hideEmptyView() {
        etContents.setEditorFontSize(18);
        etContents.setEditorFontColor(Color.BLACK);//设置编辑框内容的颜色
        etContents.setEditorBackgroundColor(Color.WHITE);
        etContents.setPadding(10, 10, 10, 10);
        etContents.setPlaceholder("请输入内容");
        etContents.setOnTextChangeListener(new TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Log.d("contents", text);
                mText = text;
            }
        });
    }

    private void hideErrorView() {
        colorPickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                vColor.setBackgroundColor(color);
                // Each color change updates both the swatch and the editor's text color; the start
                // and stop touch callbacks do nothing.
                etContents.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vColor) {
            // The tag on the panel acts as a busy flag. It is true while an expand or collapse
            // animation runs and false once the animation ends, so clicks during an animation are
            // ignored.
            if (vColorPickerParentView.getTag() != null && (boolean) vColorPickerParentView.getTag()) return;
            vColorPickerParentView.setTag(true);
            // The panel's visibility decides the direction: GONE expands it and anything else
            // collapses it.
            if (vColorPickerParentView.getVisibility() == View.GONE)
                expandLayout(vColorPickerParentView);
            else
                collapseLayout(vColorPickerParentView);
        } else if (id == R.id.ivImage) {
            hideContentView();
        } else if (id == R.id.vAddTagsParent || id == R.id.vTagsParent) {
            // Opens the tag picker with the current tag state; its result comes back under request
            // code 10086.
            startActivityForResult(new Intent(rootActivity, AddFinanceTalkTagsActivity.class)
                    .putExtra("EXTRA_KEY_SERIALIZABLE", mTagsInfo), 10086);
        } else if (id == R.id.tvPreview) {
            // Preview needs a title and content but no tags, unlike onMenuClick.
            String title = ViewUtils.getInputText(etTitle);
            if (TextUtils.isEmpty(title)) {
                toast(rootActivity, "请输入标题！");
                return;
            }
            if (TextUtils.isEmpty(mText)) {
                toast(rootActivity, "请输入内容！");
                return;
            }
            startActivity(new Intent(rootActivity, PreviewFinanceTalkActivity.class)
                    .putExtra("EXTRA_KEY_STRING", title)
                    .putExtra("EXTRA_KEY_STRING2", mText));
        }
    }

    /**
     * Opens the gallery for exactly one compressed still image with no camera and no GIFs. The
     * result arrives under request code 188.
     */
    private void hideContentView() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(false)
                .compress(true)
                .glideOverride(240, 240)
                .isGif(false)
                .selectionMedia(null)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // The ratio of the image width to the screen width is clamped to 1, and 0
                        // becomes 0.2. For example, 540 px on a 1080 px screen gives 0.5, 2160 px
                        // gives 2 and is clamped to 1, and an unknown width of 0 gives 0.2.
                        float widthRatio = media.getWidth() * 1.0f / FinanceSecretApplication.streenWidth;
                        widthRatio = widthRatio > 1 ? 1 : widthRatio;
                        widthRatio = widthRatio == 0 ? 0.2f : widthRatio;
                        // The compressed file is loaded because the picker was opened with
                        // compression on.
                        String path = Uri.fromFile(new File(media.getCompressPath())).toString();
                        Bitmap bitmap = BitmapLoader.loadBitmap(rootActivity, path);
                        int width = bitmap.getWidth();
                        // The bitmap width handed to the scaler is capped at 320. A 1000 px bitmap
                        // is passed 320, while a 200 px bitmap is passed 200.
                        width = width > 320 ? 320 : width;
                        bitmap = BitmapScaler.scale(bitmap, width);
                        // fullWidth is true only for ratios strictly above 0.5, so 0.5 itself
                        // inserts the image at its ratio without full width.
                        uploadImage(bitmap, widthRatio, widthRatio > 0.5);
                    }
                    break;
                case 10086:
                    mTagsInfo = (TagsInfo) data.getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
                    initRefreshView();
                    break;

            }
        }
    }

    /**
     * Uploads the bitmap and, on success, inserts the returned image URL into the editor HTML at
     * the given width ratio. Both the network-error path and the failed-check path show the same
     * retry toast.
     */
    private void uploadImage(Bitmap bitmap, final float widthRatio, final boolean fullWidth) {
        new UploadFinancialCaseImgNetRecevier().netUpload(rootActivity, CommonSenderFactory.createCommonSender()
                , bitmap, new NetResopnseImplListener() {
                    @Override
                    public <T> void onResponse(int requestCode, String method, T response) {
                        super.onResponse(requestCode, method, response);
                        UploadFinancialCaseImgNetRecevier recevier = (UploadFinancialCaseImgNetRecevier) response;
                        // An empty URL from a successful call inserts nothing and shows no
                        // message.
                        if (!TextUtils.isEmpty(recevier.datas))
                            etContents.insertImage(recevier.datas, "理财说", widthRatio, fullWidth);
                    }

                    @Override
                    public void onErrorResponse(int requestCode, String method, VolleyError error) {
                        super.onErrorResponse(requestCode, method, error);
                        toast(rootActivity, "上传失败，请重试", Gravity.CENTER);
                    }

                    @Override
                    public <T> void onResponseCheckFailed(int requestCode, int serverCode, String method, T response) {
                        super.onResponseCheckFailed(requestCode, serverCode, method, response);
                        toast(rootActivity, "上传失败，请重试", Gravity.CENTER);
                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cbBold) {
            etContents.setBold();
        } else if (id == R.id.cbItalic) {
            etContents.setItalic();
        } else if (id == R.id.cbUnderline) {
            etContents.setUnderline();
        } else if (id == R.id.cbOl) {
            etContents.setNumbers();
        } else if (id == R.id.cbUl) {
            etContents.setBullets();
        } else if (id == R.id.cbAlignCenter) {
            etContents.setAlignCenter();
        } else if (id == R.id.cbAlignLeft) {
            etContents.setAlignLeft();
        } else if (id == R.id.cbAlignRight) {
            etContents.setAlignRight();
        }
    }

    /**
     * Computes mFoldedViewMeasureHeight for the color panel.
     */
    private void measureFoldedHeight() {
        float scale = getResources().getDisplayMetrics().density;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs yields the panel's natural content height whatever its
        // current visibility or layout height.
        vColorPickerParentView.measure(w, h);
        // This is the end height for expandLayout. The measured height is already in pixels.
        mFoldedViewMeasureHeight = vColorPickerParentView.getMeasuredHeight();
    }

    private void expandLayout(LinearLayout linearLayout) {
        // The panel is made visible first so that the height animation from 0 is drawn. The busy
        // flag is cleared only in onAnimationEnd.
        linearLayout.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(linearLayout, 0, mFoldedViewMeasureHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                vColorPickerParentView.setTag(false);
            }
        });
        animator.start();
    }

    private void collapseLayout(final LinearLayout linearLayout) {
        // Collapses from the current laid-out height, which may differ from the measured height.
        ValueAnimator animator = createHeightAnimator(linearLayout, linearLayout.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting GONE at the end is what lets the next click's visibility check choose
                // expand again.
                linearLayout.setVisibility(View.GONE);
                vColorPickerParentView.setTag(false);
            }
        });
        animator.start();
    }

    /**
     * Builds, without starting, an animator that writes each integer frame value into the view's
     * layout height and reapplies the params so the view relayouts.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // Submission checks run in order: title, then at least one selected tag, then content.
        // Only the first failure is toasted.
        if (ViewUtils.isEmpty(etTitle)) {
            toast(rootActivity, "请输入标题！");
            return;
        }
        // This check also guarantees the non-empty tag list that the join in updateCase and
        // addCase depends on.
        if (mTagsInfo == null || mTagsInfo.getSelectTagsList() == null || mTagsInfo.getSelectTagsList().isEmpty()) {
            toast(rootActivity, "至少选择一个标签！");
            return;
        }
        if (TextUtils.isEmpty(mText)) {
            toast(rootActivity, "请输入内容！");
            return;
        }
        if (mFinancialCaseBean != null)
            updateCase();
        else
            addCase();

    }

    /**
     * Sends id, title, content and tags to the modify endpoint. On success it posts both refresh
     * events and finishes, leaving any local draft in place.
     */
    private void updateCase() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("id", mFinancialCaseBean.getId());
        commonSender.setParam("title", ViewUtils.getInputText(etTitle));
        commonSender.setParam("content", mText);
        StringBuilder stringBuilder = new StringBuilder();
        for (TagInfo item : mTagsInfo.getSelectTagsList()) {
            stringBuilder.append(item.code).append(",");
        }
        // Codes are joined with a trailing comma, and the last character is then cut. For example,
        // codes a and b build "a,b," and send "a,b". An empty list would make this substring fail.
        commonSender.setParam("tags", stringBuilder.substring(0, stringBuilder.length() - 1));
        new ModifyFinancialcCaseNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestCode, String method, T response) {
                super.onResponse(requestCode, method, response);
                toast(rootActivity, "提交成功，等待后台审核");
                postRootEvent(new UpdateWorkspaceRootEvent());
                postRootEvent(new UpdateFinanceTalkDraftRootEvent());
                finish();
            }
        });
    }

    /**
     * Same as updateCase without the id, sent to the add endpoint.
     */
    private void addCase() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("title", ViewUtils.getInputText(etTitle));
        commonSender.setParam("content", mText);
        StringBuilder stringBuilder = new StringBuilder();
        for (TagInfo item : mTagsInfo.getSelectTagsList()) {
            stringBuilder.append(item.code).append(",");
        }
        commonSender.setParam("tags", stringBuilder.substring(0, stringBuilder.length() - 1));
        new AddFinancialCaseNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestCode, String method, T response) {
                super.onResponse(requestCode, method, response);
                toast(rootActivity, "提交成功，等待后台审核");
                // A post that started from a draft removes that draft once the server has accepted
                // it.
                if (mDraftEntity != null)
                    deleteDraft(mDraftEntity);
                postRootEvent(new UpdateWorkspaceRootEvent());
                postRootEvent(new UpdateFinanceTalkDraftRootEvent());
                finish();
            }
        });
    }

    /**
     * Opens a database connection, deletes the draft row by its id and closes the connection
     * again.
     */
    private void deleteDraft(FinanceTalkDraftEntity draftEntity) {
        FinanceTalkDraftEntityDao financeTalkDraftEntityDao = (FinanceTalkDraftEntityDao) RootApplication
                .getMainSqlService().openConnect().getDao(FinanceTalkDraftEntity.class);
        financeTalkDraftEntityDao.deleteByKey(draftEntity.getId());
        RootApplication.getMainSqlService().closeConnect();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeActivity so it gets the same save-draft prompt.
        closeActivity();
    }

    @Override
    public void closeActivity() {
        // The title and the current editor HTML are captured before the dialog opens, so the
        // values saved are those from the moment close was requested.
        final String title = ViewUtils.getText(etTitle);
        final String contents = etContents.getHtml();

        // The prompt appears only for new posts with a non-empty title; editing an existing case
        // or leaving with an empty title closes immediately.
        if (!TextUtils.isEmpty(title) && mFinancialCaseBean == null) {
            List<SelectItemItemsDialog.Item> itemsList = new ArrayList<>();
            int titleColor = getResources().getColor(R.color.main_style_color);
            itemsList.add(new SelectItemItemsDialog.Item("是否保存草稿箱？", false, titleColor));
            itemsList.add(new SelectItemItemsDialog.Item("保存", true));
            itemsList.add(new SelectItemItemsDialog.Item("不保存", true, Color.GRAY));

            new SelectItemItemsDialog(rootActivity, itemsList, new DialogResultListener() {
                @Override
                public void onResultSelect(String result, int index) {
                    // Index 0 is the prompt heading, so index 1 is "保存" (save); any other choice
                    // skips saving.
                    if (index == 1) {
                        FinanceTalkDraftEntityDao draftEntityDao = (FinanceTalkDraftEntityDao) RootApplication
                                .getMainSqlService().openConnect().getDao(FinanceTalkDraftEntity.class);
                        // Reusing mDraftEntity makes a draft that is opened and saved again
                        // replace its own row instead of adding a second one.
                        if (mDraftEntity == null) {
                            mDraftEntity = new FinanceTalkDraftEntity();
                        }
                        mDraftEntity.agencyId = getCurrentUser2().getId();
                        mDraftEntity.time = System.currentTimeMillis();
                        mDraftEntity.title = title;
                        mDraftEntity.contents = contents;
                        // insertOrReplaceInTx writes the row in a transaction, replacing an
                        // existing row with the same key.
                        draftEntityDao.insertOrReplaceInTx(mDraftEntity);
                        RootApplication.getMainSqlService().closeConnect();

                        postRootEvent(new UpdateFinanceTalkDraftRootEvent());
                    }
                    // Every selection ends by running the base close, whether or not a draft was
                    // saved.
                    AddFinanceTalkActivity.super.closeActivity();
                }
            }).show();
            return;
        }

        super.closeActivity();
    }
}
