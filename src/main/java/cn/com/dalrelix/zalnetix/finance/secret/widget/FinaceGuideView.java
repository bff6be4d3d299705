/*
 * One page of a guide pager, holding an image array and its own position. It inflates its layout
 * once, binds fields through ViewInjector2 by id name, and shows the image for its position. Only
 * the last page shows opView; a click on it records that the first run is over and calls the guide
 * activity's initListeners.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.start.FinanceSecretGuideActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class FinaceGuideView implements View.OnClickListener {

    private ViewGroup rootView;
    private int position;

    private Context context;
    private int[] images;

    @InV(name = "showImageView")
    ImageView showImageView;
    @InV(name = "opView", on = true)
    Button opView;

    public FinaceGuideView(int[] images, int position, Context context) {
        this.position = position;
        this.context = context;
        this.images = images;
    }

    public ViewGroup initRootCard(){
        // Returns the same root on later calls, so inflation and injection happen only once.
        if(null != rootView){
            return rootView;
        }
        rootView = (ViewGroup)(LayoutInflater.from(context).inflate(R.layout.adapter_finace_guide,null,false));

        ViewInjector2.getInstance().inject(this,rootView,R.id.class);

        FinanceSecretApplication.getmApplication().getCurrentPlatform();

        initView();

        return rootView;
    }

    public void initView(){
        // position must be a valid index into images, or this line throws.
        showImageView.setImageResource(images[position]);
        showImageView.setBackgroundColor(0xffff0000);
        showImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if(position == images.length - 1){
            opView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so every page lays out the same way.
            opView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Acts only when the context is the guide activity; with any other host the click is
        // ignored.
        if(v.getId() == R.id.opView && context instanceof FinanceSecretGuideActivity){
            FinanceSecretApplication.mApplication.getConfig().put("isFirstRun", Boolean.valueOf(false));
            ((FinanceSecretGuideActivity)context).initListeners();
        }
    }
}
