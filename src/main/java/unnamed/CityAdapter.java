/*
 * Lists cities by name, reusing the bank row layout with its image always hidden. getView recycles
 * rows and finds their views through ViewHolder's cached lookup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<CityInfoEntity> cities;
    private Context context;

    public CityAdapter(Context context, List<CityInfoEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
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
        // The bank layout's image view is unused for cities, so it is hidden on every bind.
        bank_img.setVisibility(View.GONE);
        // Appending an empty string shows a null city name as the text "null".
        bank_text.setText(cities.get(position).getCityName() + "");
        return convertView;
    }
}
