/*
 * Lists sub-branch entries and tracks one selection by flipping isSelect flags on the entities
 * themselves. A tap clears the flag at the previous position, sets it on the tapped entity,
 * remembers that entity for getSelectedEntity and redraws. In selectable mode with a fragment set,
 * the tap also fires the fragment's click handler with a synthetic view carrying the profile_ok
 * id.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SubBankEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.SubBankFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class SubBankAdapter extends BaseAdapter  implements AdapterView.OnItemClickListener  {
    private Activity activity;
    private List<SubBankEntity> entities;
    private SubBankEntity selectedEntity;
    /**
     * -1 means nothing has been tapped yet, so the first tap has no previous flag to clear.
     */
    private int selectedPosition = -1;
    boolean selectable = false;
    SubBankFragment fragment = null;

    public SubBankAdapter(Activity activity, List<SubBankEntity> entities){
        this.activity = activity;
        this.entities = entities;
    }


    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SubBankEntity getSelectedEntity() {
        return selectedEntity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.ui2_item_subbank,null);
        }
        TextView textShow = (TextView) ViewHolder.get(convertView, R.id.text_contrext);
        ImageView imageRight = (ImageView) ViewHolder.get(convertView, R.id.img_right);
        ViewHelper.setTextOrEmpty(textShow,entities.get(position).subBranchName);

        // The mark shows only for a row whose isSelect is non-null and true, and only while
        // selectable is false; in selectable mode no mark is drawn.
        if(entities.get(position).getIsSelect()!=null&&entities.get(position).getIsSelect()&&!selectable) imageRight.setVisibility(View.VISIBLE);
        else imageRight.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(id==-1) return;
        if(selectedPosition!=-1) entities.get(selectedPosition).setIsSelect(false);
        entities.get(position).setIsSelect(true);
        selectedEntity = entities.get(position);
        selectedPosition=position;

        notifyDataSetChanged();

        if(selectable && fragment!=null){
            // The new View exists only to carry the profile_ok id, so the fragment's onClick
            // handles this tap like a click on the view with that id.
            View subView = new View(this.activity);
            subView.setId(R.id.profile_ok);
            fragment.onClick(subView);
        }
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }

    public void setFragment(SubBankFragment fragment){
        this.fragment = fragment;
    }
}
