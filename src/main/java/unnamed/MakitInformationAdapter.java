/*
 * Shows market-information entries as rows with a title, a description, a time and an image.
 * Tapping a row opens a second-level control screen that receives the chosen entry. Rows reuse
 * convertView, and child views are looked up through ViewHolder.findCachedView. The list is stored
 * by reference, so callers who change it must call notifyDataSetChanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSecondControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitInfomationEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class MakitInformationAdapter extends BaseAdapter implements OnItemClickListener {
	private Activity activity;
	private List<MakitInfomationEntity> items;

	public MakitInformationAdapter(Activity activity, List<MakitInfomationEntity> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so onItemClick can treat only id -1 as a row without data.
		return (long) position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing a null parent means the layout root's own layout params are not applied when
			// it is inflated.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_makit_infomation, null);
		}
		TextView title = (TextView) ViewHolder.findCachedView(convertView, R.id.text_title);
		TextView content = (TextView) ViewHolder.findCachedView(convertView, R.id.text_describle);
		TextView timer = (TextView) ViewHolder.findCachedView(convertView, R.id.text_time);
		ImageView img = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_infomation);
		// Title and content go through setTextOrEmpty, and the time goes through setAnyText. The
		// image falls back to the fragment_makitinfo drawable.
		ViewHelper.setTextOrEmpty(title, items.get(position).getTitle());
		ViewHelper.setTextOrEmpty(content, items.get(position).getContent());
		ViewHelper.setAnyText(timer, items.get(position).getCreateTime());
		ImageDisplayUtils.loadImage(items.get(position).getImageUrl(), img, R.drawable.fragment_makitinfo);

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// AdapterView reports id -1 for header and footer rows, and those taps are ignored.
		if(id == -1){
			return;
		}
		Intent intent = new Intent(activity, FuctionsFinanceSecretSecondControlActivity.class);
		// The value 1120 goes under the fragment-index key, and the target screen uses it to
		// decide what to show.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1120);
		// The entity travels as an intent extra, so MakitInfomationEntity must be a type that
		// putExtra accepts.
		intent.putExtra("infomation", items.get(position));
		activity.startActivity(intent);
	}
}
