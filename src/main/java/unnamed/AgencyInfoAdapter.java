/*
 * Shows agencies as rows holding a logo and a name, one row per entry of the list given to the
 * constructor. The list is kept by reference, not copied, so later changes to it show once the
 * list view redraws. getView reuses a recycled row when it gets one and finds its image and text
 * through ViewHolder's cached lookup. It then loads the logo through the application's shared
 * image loader, using display options built once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class AgencyInfoAdapter extends BaseAdapter {

    private List<AgencyInfoEntity> agencies;
    private Context context;
    DisplayImageOptions displayOptions;

    public AgencyInfoAdapter(Context context, List<AgencyInfoEntity> agencies) {
        this.context = context;
        this.agencies = agencies;
        // Built once and shared by every row: EXIF orientation is ignored, and EXACTLY_STRETCHED
        // scales the decoded logo to the target view's size.
        displayOptions = new DisplayImageOptions.Builder().considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    @Override
    public int getCount() {
        return agencies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
        }
        ImageView bank_img = ViewHolder.findCachedView(convertView, R.id.bank_img);
        TextView bank_text = ViewHolder.findCachedView(convertView, R.id.bank_text);
        // An entity without a logo path hides the image with GONE so the name takes its space.
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the entity it showed before.
        if (CommonUtils.isNotEmpty(agencies.get(position).getAgencyLogoPic())) {
            bank_img.setVisibility(View.VISIBLE);
            // The entity's logo path becomes the path part of an http URI built by NetUtil, and
            // the image loader fetches that address into this row's image view.
            FinanceSecretApplication.getRootApplication().getImageLoader().displayImage(NetUtil.createUri("http", "www.finance.example/webapi", -1, "" + agencies.get(position).getAgencyLogoPic(), null, null).toString(), bank_img, displayOptions);
        } else {
            bank_img.setVisibility(View.GONE);
        }
        // Appending an empty string turns a null name into the text "null" rather than passing
        // null to setText.
        bank_text.setText(agencies.get(position).getAgencyName() + "");
        return convertView;
    }
}
