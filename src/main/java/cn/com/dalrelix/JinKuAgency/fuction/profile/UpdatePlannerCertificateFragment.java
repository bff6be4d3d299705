/*
 * Lets a signed-in planner pick a credential type and a certificate picture, preview it, and
 * submit it. The fragment reads a FinancialPlannerEntity from its arguments and shows any stored
 * certificate picture from the network. Camera or gallery results in onActivityResult replace the
 * picture Uri held in certificateUri. On save it either hands the chosen type and Uri straight
 * back to the hosting activity, or compresses the picture and uploads it, and then returns the
 * server's image URL from onResponse. Clicks handled by onClick send guest users to login before
 * any action runs.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupShowImageActivity;
import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;
import cn.com.dalrelix.JinKuAgency.entity.ImageTranEntity;
import cn.com.dalrelix.JinKuAgency.entity.helper.CredentialsType;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.PictureUrlNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectOrignalPictureDialogInFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.zalnetix.UploadTypeStreamMatchs;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.ImageDisplayUtils;
import unnamed.ViewHelper;
import unnamed.NetUtil;
import unnamed.ViewInjector2;
import unnamed.PermissionHelper;
import unnamed.BitmapDecoder;
import unnamed.BitmapLoader;

/**
 * 上传理财师执业执照
 */
public class UpdatePlannerCertificateFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

    /**
     * Request code sent with the camera and storage permission request in
     * requestStoragePermission.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 101;

    /**
     * Views are filled by ViewInjector2 in onViewCreated; the ones marked on = true are exactly
     * those whose ids onClick handles.
     */
    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.profile_ok, on = true)
    TextView profile_ok;

    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.add_cerficate, on = true)
    ImageView add_cerficate;

    @InV(id = R.id.show_cerficate, on = true)
    ImageView show_cerficate;

    @InV(id = R.id.afp_id_image_layout, on = true)
    FrameLayout afp_id_image_layout;

    @InV(id = R.id.cfp_id_image_layout, on = true)
    FrameLayout cfp_id_image_layout;

    @InV(id = R.id.efp_id_image_layout, on = true)
    FrameLayout efp_id_image_layout;

    @InV(id = R.id.cbp_id_image_layout, on = true)
    FrameLayout cbp_id_image_layout;

    /**
     * Marker frames for the four credential types; showTypeImage keeps exactly one of them visible
     * for the selected type.
     */
    @InV(id = R.id.afp_id_image)
    FrameLayout afp_id_image;

    @InV(id = R.id.cfp_id_image)
    FrameLayout cfp_id_image;

    @InV(id = R.id.efp_id_image)
    FrameLayout efp_id_image;

    @InV(id = R.id.cbp_id_image)
    FrameLayout cbp_id_image;

    /**
     * required
     */
    public static final String UpdatePlannerCertificateFragment_init_Optional = "UpdatePlannerCertificateFragment_init_Optional";

    /**
     * Result extra key for the selected CredentialsType, which stays null if the user never tapped
     * a type.
     */
    public static final String UpdatePlannerCertificateFragment_result_type = "UpdatePlannerCertificateFragment_result_type";

    /**
     * Result extra key for the picture: a local Uri string when the upload is skipped, or the
     * server's imageUrl after a successful upload.
     */
    public static final String UpdatePlannerCertificateFragment_result_picurl = "UpdatePlannerCertificateFragment_result_picurl";

    /**
     * Both permissions are needed before the picture dialog opens; onPermissionsGranted opens it
     * only when the granted list has as many entries as this array, that is two.
     */
    private String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    FinancialPlannerEntity currentModel;

    CredentialsType currentType;
    /**
     * Starts as the parsed stored credentialsPic and is replaced by each accepted camera or
     * gallery pick; onSaveClick refuses to submit while it is null.
     */
    Uri certificateUri;// 证书图片

    /**
     * Keeps the first picture value so submitCertificate can tell whether the user changed
     * anything.
     */
    Uri initCertificateUri;// 证书图片初始值
    CredentialsType initCredentialsType;

    /**
     * Key given to the picture dialog and later passed to getCorgePath to find the camera output;
     * openPictureDialog replaces it each time, so a camera result is looked up under the label of
     * the latest dialog.
     */
    public String originalLabel = UpdatePlannerCertificateFragment.class.getCanonicalName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        return inflater.inflate(R.layout.advisor_upload_certificate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before initView, which uses title and the image views.
        ViewInjector2.getInstance().inject(this, view);
        initView();
    }

    private void initView() {
        // Without a current user the screen keeps no title, no model and no picture, and later
        // previews would fail on the null currentModel.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
            return;
        }
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.upload_credentials));

        // The arguments must carry a FinancialPlannerEntity under the init key; missing arguments
        // or a missing entity end in an exception here.
        currentModel = (FinancialPlannerEntity) getArguments().getSerializable(UpdatePlannerCertificateFragment_init_Optional);
        if (currentModel == null) {
            throw new NullPointerException("currentId is not allowed to be null");
        }
        loadCredentials(currentModel);
    }

    /**
     * 加载证书信息
     *
     * @param model
     */
    private void loadCredentials(FinancialPlannerEntity model) {
        // 加载网络
        if (model.credentialsPic != null && !"".equals(model.credentialsPic)) {
            // Both Uris come from the same string, so an untouched picture compares equal to the
            // initial one in submitCertificate.
            certificateUri = Uri.parse(model.credentialsPic);
            initCertificateUri = Uri.parse(model.credentialsPic);
            loadCertificateImage(model.credentialsPic);
        }
    }

    private void loadCertificateImage(String url) {
        // 加载网络图片
        ImageDisplayUtils.displayImageOrPlaceholder(url, show_cerficate, R.drawable.defult_id_card);
        show_cerficate.setVisibility(View.VISIBLE);
    }

    private void showTypeImage(CredentialsType type) {
        // A type outside the four cases leaves all marker visibilities as they were.
        switch (type) {
            case AFP:
                afp_id_image.setVisibility(View.VISIBLE);
                cfp_id_image.setVisibility(View.INVISIBLE);
                efp_id_image.setVisibility(View.INVISIBLE);
                cbp_id_image.setVisibility(View.INVISIBLE);
                break;
            case CFP:
                afp_id_image.setVisibility(View.INVISIBLE);
                cfp_id_image.setVisibility(View.VISIBLE);
                efp_id_image.setVisibility(View.INVISIBLE);
                cbp_id_image.setVisibility(View.INVISIBLE);
                break;
            case EFP:
                afp_id_image.setVisibility(View.INVISIBLE);
                cfp_id_image.setVisibility(View.INVISIBLE);
                efp_id_image.setVisibility(View.VISIBLE);
                cbp_id_image.setVisibility(View.INVISIBLE);
                break;
            case CPB:
                afp_id_image.setVisibility(View.INVISIBLE);
                cfp_id_image.setVisibility(View.INVISIBLE);
                efp_id_image.setVisibility(View.INVISIBLE);
                cbp_id_image.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Blocks the tapped view for 2000 ms so a fast double tap cannot, for example, submit
        // twice.
        ViewHelper.disableForMillis(v, 2000);
        // 游客模式下跳转登陆界面
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }

        switch (v.getId()) {
            case R.id.afp_id_image_layout:
                selectType(CredentialsType.AFP);
                break;
            case R.id.cfp_id_image_layout:
                selectType(CredentialsType.CFP);
                break;
            case R.id.efp_id_image_layout:
                selectType(CredentialsType.EFP);
                break;
            case R.id.cbp_id_image_layout:
                selectType(CredentialsType.CPB);
                break;
            case R.id.add_cerficate:
                requestStoragePermission();
                break;
            case R.id.show_cerficate:
                // 预览证书
                previewCertificate();
                break;
            case R.id.profole_return:
                closeActivity();
                break;
            case R.id.profile_ok:
                onSaveClick();
                break;
            default:
                break;
        }
    }

    private void requestStoragePermission() {
        // With both permissions already held the dialog opens at once; otherwise the request runs
        // and onPermissionsGranted continues the flow.
        if (PermissionHelper.hasPermissions(rootActivity, permission)) {
            openPictureDialog();
        } else {
            PermissionHelper.requestPermissions(this, "我们需要获取存储权限和拍照权限，以方便您正常、安全的使用软件功能", PERMISSIONS_REQUEST_STORAGE, permission);
        }
    }

    /**
     * 预览证书
     */
    private void previewCertificate() {
        // Shows a toast when there is neither a picked picture nor a non-empty stored path.
        if (certificateUri == null && (currentModel.credentialsPic == null || "".equals(currentModel.credentialsPic))) {
            toast(rootActivity, getString(R.string.tip_no_selected_certificate));
        } else {
            Intent intent = new Intent(rootActivity, GroupShowImageActivity.class);
            ImageTranEntity params = new ImageTranEntity();
            params.urls = new ArrayList<cn.com.dalrelix.JinKuAgency.entity.ImageTranEntity.ImageTranSubEntity>();
            ImageTranEntity.ImageTranSubEntity image = new ImageTranEntity.ImageTranSubEntity();
            // Builds the URL from the stored path first. certificateUri is assigned afterwards, so
            // it wins whenever it is set, and it is already set whenever a stored path was loaded.
            if (currentModel.credentialsPic != null) {// 加载网络
                image.url = NetUtil.createUri("http", "www.portal.example/service/webapi", -1, currentModel.credentialsPic, null, null).toString();
            }
            if (certificateUri != null) {
                image.url = certificateUri.toString();
            }
            if (certificateUri == null && currentModel.credentialsPic == null) {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.pics_message_notice));
                return;
            }

            params.urls.add(image);
            // The viewer receives a single-image list under its required parameter key.
            intent.putExtra("GroupShowImageActivity_MUST_PARAMS", params);
            startActivity(intent);
        }
    }

    private void selectType(CredentialsType type) {
        currentType = type;
        showTypeImage(currentType);
    }

    private void openPictureDialog() {
        // A fresh random label per dialog keeps each camera capture separate from earlier ones.
        originalLabel = UUID.randomUUID().toString();
        final SelectOrignalPictureDialogInFragment dialog = new SelectOrignalPictureDialogInFragment(this, originalLabel);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and the previous picture stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the camera. Its output location is found through
                // originalLabel, not through the result intent.
                case 1:// 拍照回调
                {
                    try {
                        Uri imageUri = SelectOrignalPictureDialogInFragment.getCorgePath(originalLabel);
                        if (imageUri == null) {
                            return;
                        }
                        Bitmap photoBitmap = BitmapDecoder.decodeBitmap(rootActivity, imageUri);
                        // The pick is accepted only if it decodes; a null bitmap leaves
                        // certificateUri and the preview as they were.
                        if (photoBitmap != null) {
                            certificateUri = imageUri;
                            show_cerficate.setImageBitmap(photoBitmap);
                            show_cerficate.setVisibility(View.VISIBLE);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.please_check_the_memory));
                    } catch (Exception e) {
                        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.please_check_the_memory));
                    }
                }
                break;
                // Request code 2 takes the picked picture's Uri from the intent data.
                // certificateUri is set whether or not decoding returned a bitmap.
                case 2: {
                    try {
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri == null) {
                                return;
                            }
                            Bitmap part = BitmapDecoder.decodeBitmap(rootActivity, uri);
                            certificateUri = uri;
                            show_cerficate.setImageBitmap(part);
                            show_cerficate.setVisibility(View.VISIBLE);
                        } else {
                            // A gallery result with no intent data shows the same memory toast.
                            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.please_check_the_memory));
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.please_check_the_memory));
                    } catch (Exception e) {
                        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.please_check_the_memory));
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交证书
     */
    private void onSaveClick() {
        // certificateUri also holds the loaded stored picture, so saving without a new pick still
        // passes this check.
        if (certificateUri == null) {
            toast(rootActivity, getString(R.string.tip_no_selected_certificate));
            return;
        }
        submitCertificate(certificateUri);
    }

    private void submitCertificate(Uri uri) {
        // 提交服务器
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
            return;
        }

        // The check runs only when all four values are present. Example: initial Uri "x" and
        // current Uri "x" with the same type shows the unchanged toast and stops.
        if (initCredentialsType != null && initCertificateUri != null && currentType != null && certificateUri != null) {
            if (initCertificateUri.toString().equals(certificateUri.toString()) && currentType == initCredentialsType) {
                toast(rootActivity, getString(R.string.tip_no_modified_before));
                return;
            }
        }
        // When the caller sets EXTRA_KEY_BOOLEAN, nothing is uploaded: the type and the local Uri
        // string go back as the result and the activity closes.
        if (getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false)) {
            Intent intent = new Intent();
            intent.putExtra(UpdatePlannerCertificateFragment_result_type, currentType);
            intent.putExtra(UpdatePlannerCertificateFragment_result_picurl, uri.toString());
            rootActivity.setResult(Activity.RESULT_OK, intent);
            rootActivity.finish();
            return;
        }
        // If the Uri cannot be loaded into a bitmap, the request is still sent, just without the
        // image part.
        Bitmap bm = BitmapLoader.loadBitmap(rootActivity, uri.toString());
        String fingerPrint = RootApplication.getFingerPrint();
        CommonSender bizParams = new CommonSender();
        // The request carries only the user id from the model, plus the device fingerprint as its
        // code.
        bizParams.setParam("userId", currentModel.id);

        BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(bizParams);
        request.code = fingerPrint;
        String reqStr = null;
        try {
            // UTF-8 is always supported by Java, so this catch does not run in practice and reqStr
            // is the encoded request.
            reqStr = URLEncoder.encode(request.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", reqStr);
        HashMap<String, UploadTypeStreamMatchs> loadFileParams = new HashMap<String, UploadTypeStreamMatchs>();
        if (bm != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The picture is re-encoded as JPEG at quality 85 into memory, and those bytes are
            // sent under the image_byte part name.
            bm.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] buffer = baos.toByteArray();
            loadFileParams.put("image_byte", new UploadTypeStreamMatchs("image/png", "credentials.png", buffer));
        }
        // This fragment is passed as the callback, so the upload result comes back through
        // onResponse.
        new PictureUrlNetRecevier().netGetUploadAdvisorCredentials(rootActivity, request, this, loadFileParams, params);
    }

    @Override
    public <T> void onResponse(int requestId, String responsePath, T response) {
        super.onResponse(requestId, responsePath, response);
        // 102: certificate upload response
        if (requestId == PictureUrlNetRecevier.requestGetUploadAdvisorCredentials && response instanceof PictureUrlNetRecevier) {
            PictureUrlNetRecevier responseE = (PictureUrlNetRecevier) response;
            // Null datas means no result is set and the screen stays open.
            if (responseE.datas != null) {
                // currentUser模型更新
                FinanceSecretApplication.mApplication.sendRootEvent(new UpdateUserInfoRootEvent(""));
                Intent intent = new Intent();
                intent.putExtra(UpdatePlannerCertificateFragment_result_type, currentType);
                intent.putExtra(UpdatePlannerCertificateFragment_result_picurl, responseE.datas.imageUrl);
                rootActivity.setResult(Activity.RESULT_OK, intent);
                rootActivity.finish();
            }
        }
    }

    private void closeActivity() {
        // Finishes without calling setResult, so unless a result was set earlier the caller gets
        // Android's default cancelled result.
        rootActivity.finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial is left entirely to the base class; the picture dialog is not opened.
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Compares only the count of granted permissions, not the request code, so any full grant
        // of both permissions opens the dialog.
        if (perms.size() == permission.length) {
            openPictureDialog();
        }
    }

    @Override
    public boolean shouldCheckLogin() {
        // Reports to the base class that this screen needs a logged-in user.
        return true;
    }

}
