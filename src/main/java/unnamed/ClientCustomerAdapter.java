/*
 * Backs a swipeable list of customers with sticky letter headers and a fast-scroll index. The
 * constructor and updateClients sort the customers by pinyin, then find where each first letter
 * begins (sectionPositions) and that letter (sectionLetters). getView creates or recycles a row,
 * registers it with swipeManager, and fills it from the customer's fields. Row buttons and item
 * clicks start GroupFinanceSecretTopControlActivity or a planning flow for the clicked customer,
 * and every swipe method passes straight through to swipeManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.control.GoDoPlanningControl;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartSingleFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist.StickyListHeadersAdapter;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeAdapterInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerImpl;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeItemMangerInterface;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ClientCustomerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, SectionIndexer, StickyListHeadersAdapter ,SwipeAdapterInterface, SwipeItemMangerInterface {

    /** Remember our context so we can use it when constructing views. */
    private final Context context;

    private LayoutInflater inflater;

    /**
     * Index in clients where each section starts, in ascending order. The first entry is 0 when
     * the list has items; the array is empty when the list is null or empty.
     */
    private int[] sectionPositions;
    /**
     * Upper-cased first letter of each section, one per entry of sectionPositions at the same
     * index.
     */
    private Character[] sectionLetters;

    /**
     * Holds the caller's own list object, which the constructor and updateClients sort in place.
     */
    List<ClientCustomerEntity> clients;

    /**
     * Makes one pass over the sorted list and records each index whose first pinyin character
     * differs, ignoring case, from the letter of the current section. For example, pinyin "an",
     * "Ao", "bo", "chen" gives [0, 2, 3]. Every pinyin must be non-empty, because substring(0, 1)
     * throws on an empty string.
     */
    public int[] computeSectionPositions() {
        ArrayList<Integer> sectionPos = new ArrayList<Integer>();

        if (clients != null && clients.size() >= 1) {
            String lastLetter = clients.get(0).getClientPinyin()
                    .substring(0, 1);
            int idx = 0;
            sectionPos.add(idx);

            for (idx = 1; idx < clients.size(); idx++) {
                String currentLetter = clients.get(idx).getClientPinyin()
                        .substring(0, 1);
                // Compares against the letter of the section start, not the previous item, so each
                // new letter opens exactly one section.
                if (!isSameSection(currentLetter, lastLetter)) {
                    lastLetter = currentLetter;
                    sectionPos.add(idx);
                }
            }
        }

        int[] result = new int[sectionPos.size()];

        for (int i = 0; i < sectionPos.size(); i++) {
            result[i] = sectionPos.get(i);
        }

        return result;
    }

    /**
     * Compares two char sequences' sections by pointer addresses or contents.
     */
    public static boolean isSameSection(CharSequence a, CharSequence b) {
        // The same reference, including two nulls, counts as one section.
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        int length = a.length();

        if (length != b.length()) {
            return false;
        }

        // Two Strings match ignoring case, so "a" and "A" share a section. Any other CharSequence
        // type is compared character by character with exact case.
        if (a instanceof String && b instanceof String) {
            return (((String) a).equalsIgnoreCase(((String) b)));
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Takes the upper-cased first pinyin letter of the item at each section start, so
     * sectionPositions must already match the current clients. With [0, 2, 3] from the list above,
     * the result is ['A', 'B', 'C'].
     */
    public Character[] computeSectionLetters() {
        Character[] letters = new Character[sectionPositions.length];

        for (int i = 0; i < sectionPositions.length; i++) {
            String currentLetter = clients.get(sectionPositions[i])
                    .getClientPinyin().substring(0, 1).toUpperCase();
            letters[i] = currentLetter.charAt(0);
        }

        return letters;
    }

    public ClientCustomerAdapter(Context context, List<ClientCustomerEntity> clients) {
        this.context = context;
        // Sorting must come first, because the section computation assumes that equal first
        // letters are next to each other.
        Collections.sort(clients, new ClientCustomerPinyinComparator());
        for (ClientCustomerEntity clientCustomerEntity : clients) {
            ChimoLogger.log(clientCustomerEntity.getClientPinyin(), new Object[0]);
        }
        this.clients = clients;
        inflater=LayoutInflater.from(context);
        // Positions are computed before letters, because computeSectionLetters reads
        // sectionPositions.
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, and onItemClick relies on this by using the id as an index
        // into clients.
        return position;
    }

    @Override
    public int getItemViewType(int position){
        ClientCustomerEntity ccEntity = (ClientCustomerEntity)getItem(position);
        // A value of exactly "Y" marks a registered customer, which gets view type 1. Every other
        // value gets type 0, which matches getViewTypeCount of 2.
        if(ccEntity.isRegistered!=null&&"Y".equals(ccEntity.isRegistered)){
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is created for its view type and registered with swipeManager. A recycled row
        // is only re-pointed to the new position. Both kinds are then rebound.
        if (convertView == null) {
            convertView = createItemView(position, parent);
            swipeManager.initialize(convertView, position);
        } else {
            swipeManager.updateConvertView(convertView, position);
        }
        bindItemView(position, convertView);
        return convertView;
    }

    public View createItemView(int position, ViewGroup parent){
        View v;
        // The first layout is kept only for type 1; for type 0 it is replaced by a second inflate.
        v=inflater.inflate(2131427451, parent,false);
        int type = getItemViewType(position);
        if(type==0){
            v=inflater.inflate(2131427450, parent,false);
        }
        return v;
    }

    public void bindItemView(int position, View vv){
        InjectedViews viewset;
        Object tag = vv.getTag();
        // The first bind of a row injects its child views and caches them in the tag, and later
        // binds reuse that cache.
        if(tag==null){
            viewset=new InjectedViews(this);
            ViewInjector2.getInstance().inject(viewset, vv);
            vv.setTag(viewset);
        }else{
            viewset=(InjectedViews)tag;
        }
        ClientCustomerEntity ccEntity = (ClientCustomerEntity)getItem(position);
        // A null entity returns before any field is reset, so the row keeps what it showed before.
        if(ccEntity==null){
            return;
        }
        ViewInjector2.clear(viewset);
        // 头像
        viewset.avatarView.setVisibility(View.VISIBLE);
        ImageDisplayUtils.displayImageFromUrl(ccEntity.clientPicUrl, viewset.avatarView, R.drawable.ui2_pic_client_circle);
        // 昵称
        if(ccEntity.fullName != null){
            String fulN=ccEntity.fullName;
            viewset.nameView.setText(fulN);
            viewset.nameView.setVisibility(View.VISIBLE);
        }
        viewset.contentView.setVisibility(View.VISIBLE);
        // 性别
        if(ccEntity.gender!=null){
            String male = context.getResources().getString(R.string.sex_boy);
            String female = context.getResources().getString(R.string.sex_girl);
            if(male.equals(ccEntity.gender)){
                viewset.contentView.setBackgroundResource(R.drawable.fragment_customers_man);
            }else if(female.equals(ccEntity.gender)){
                viewset.contentView.setBackgroundResource(R.drawable.fragment_customers_woman);
            }else{
                viewset.contentView.setBackgroundResource(R.drawable.fragment_customers_none);
            }
        }else{
            viewset.contentView.setBackgroundResource(2131099972);
        }
        viewset.iconView.setVisibility(View.VISIBLE);
        // Only the normal-customer string gets the distinct icon; the potential-customer string
        // and any other value share one icon. A null prospect sets no icon.
        if(ccEntity.prospect!=null){
            String blackProspect = ""+ccEntity.prospect;
            String black = context.getResources().getString(R.string.normal_customers);
            String white = context.getResources().getString(R.string.portenil_customers);
            if(black.equals(ccEntity.prospect)){
                viewset.iconView.setImageResource(R.drawable.fragment_customers_zhengshi);
            }else if(white.equals(ccEntity.prospect)){
                viewset.iconView.setImageResource(R.drawable.fragment_customers_qianzai);
            }else{
                viewset.iconView.setImageResource(R.drawable.fragment_customers_qianzai);}
        }

        // The full title is shown first. If it has more than one comma-separated part, only the
        // first part stays, so "Manager,Sales" shows as "Manager".
        if(ccEntity.title!=null){
            String targetTitle=""+ccEntity.title;
            viewset.timeView.setText(targetTitle);
            viewset.timeView.setVisibility(View.VISIBLE);
            if(CommonUtils.isNotEmpty(targetTitle)){
                String[] targetStr = targetTitle.split(",");
                if(targetStr.length>1){
                    ViewHelper.setTextOrEmpty(viewset.timeView, targetStr[0]);
                    viewset.timeView.setVisibility(View.VISIBLE);
                }
            }
        }
        // 年龄
        if(ccEntity.birthday!=null){
            int age = ViewHelper.getYearsSince(ccEntity.birthday);
            // An age of 0 hides the view, as a null birthday does.
            if(age!=0){
                String ageStr=""+age;
                viewset.titleView.setText(ageStr);
                viewset.titleView.setVisibility(View.VISIBLE);
            }else
                viewset.titleView.setVisibility(View.GONE);
        }else{
            viewset.titleView.setVisibility(View.GONE);
        }
        // The block runs when referenceAssets or riskProfile is set, but the text it builds uses
        // referenceAssets and riskProfileName. When neither outer field is set, the visibility of
        // dateView is left unchanged.
        if(ccEntity.referenceAssets!=null||ccEntity.riskProfile!=null){
            String ra=null,rp=null;
            // A full-width comma joins the assets text and the risk name; with both present the
            // result is the assets label, then the comma, then the name.
            String comma = "，";
            if(ccEntity.referenceAssets!=null){
                ra = "参考资产："+ccEntity.referenceAssets;
            }
            if(ccEntity.riskProfileName!=null&&!"".equals(ccEntity.riskProfileName)){
                rp= ccEntity.riskProfileName;
            }
            if(ra==null&&rp==null){
                // INVISIBLE keeps the row height the same as rows that show this line.
                viewset.dateView.setVisibility(View.INVISIBLE);
            }else if(ra!=null&&rp!=null){
                String ras = ra+comma+rp;
                viewset.dateView.setText(ras);
                viewset.dateView.setVisibility(View.VISIBLE);
            }else if(ra!=null&&rp==null){
                viewset.dateView.setText(ra);
                viewset.dateView.setVisibility(View.VISIBLE);
            }else if(ra==null&&rp!=null){
                viewset.dateView.setText(rp);
                viewset.dateView.setVisibility(View.VISIBLE);
            }
        }

        // leftButton and rightButton are null-checked because a layout may not contain them;
        // middleButton is used without a check.
        if (viewset.leftButton != null) {
            // New listeners are made on each bind and capture the current position, so a recycled
            // row acts on the customer it now shows.
            viewset.leftButton.setOnClickListener(new ClientCustomerAdapter.ViewDetailClickListener(position));
        }
        if (viewset.rightButton != null) {
            viewset.rightButton.setOnClickListener(new ClientCustomerAdapter.EditNameClickListener(position));
        }
        viewset.middleButton.setOnClickListener(new ClientCustomerAdapter.PlanningClickListener(position));
    }

    /**
     * Stores the position it was bound with and looks the customer up only when clicked.
     */
    class PlanningClickListener implements View.OnClickListener {

        int position;

        PlanningClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ClientCustomerEntity ccEntity = (ClientCustomerEntity)getItem(position);
            openPlanning(ccEntity, position);
        }
    }

    class ViewDetailClickListener implements View.OnClickListener {

        int position;

        ViewDetailClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ClientCustomerEntity ccEntity = (ClientCustomerEntity)getItem(position);
            viewCustomerDetail(ccEntity, v, position);
        }
    }

    class EditNameClickListener implements View.OnClickListener {

        int position;

        EditNameClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ClientCustomerEntity ccEntity = (ClientCustomerEntity)getItem(position);
            editFullName(ccEntity, position, v);
        }
    }

    /**
     * 查看用户详情
     */
    private void viewCustomerDetail(ClientCustomerEntity ccEntity, View v, int position) {
        // Opens fragment index 40 in view mode with the customer attached. The cast requires the
        // adapter's context to be an Activity.
        Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 40);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
        bundle.putSerializable("CustomersPartEditFragment_OPeration", ccEntity);
        intent.putExtras(bundle);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        // After 800 ms the swiped row at this position is closed. The delay is posted on the
        // clicked view.
        v.postDelayed(new Runnable() {

            @Override
            public void run() {
                closeItem(position);
            }
        }, 800);
    }

    /**
     * 开始计划
     */
    public void openPlanning(ClientCustomerEntity clientCustomerEntity, int position){
        // Returns when the list is null or the position is greater than its size.
        if((clients==null)||(position>clients.size()))
            return;
        // The planning steps happen inside GoDoPlanningControl, which gets the adapter's context
        // and the clicked customer.
        GoDoPlanningControl goDoPlanningControl =new GoDoPlanningControl(context);
        goDoPlanningControl.setClientEntity(clientCustomerEntity);
        goDoPlanningControl.startPlanning();
    }

    /**
     * 编辑客户姓名
     */
    public void editFullName(ClientCustomerEntity ccEntity, int position, View v){
        // Describes a single-field edit of fullName, with its current value, label and hint. It is
        // sent with the customer to fragment index 42, and the row closes 800 ms later, as in
        // viewCustomerDetail.
        CustomersPartSingleFragment.EditEntity editEntity = new CustomersPartSingleFragment.EditEntity();
        editEntity.title="备注姓名";
        editEntity.feild="fullName";
        editEntity.values=ccEntity.fullName;
        editEntity.hintValues="请输入姓名";
        Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 42);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
        bundle.putSerializable(CustomersPartSingleFragment.nessary_params, ccEntity);
        bundle.putSerializable(CustomersPartSingleFragment.nessary_params_entity, editEntity);
        intent.putExtras(bundle);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        v.postDelayed(new Runnable() {

            @Override
            public void run() {
                closeItem(position);
            }
        }, 800);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A new header caches its TextView in an ItemViewHolder stored in the tag, and a recycled
        // header reuses it.
        ItemViewHolder cHeaderHolder;
        View viewHeader;
        if (convertView == null) {
            cHeaderHolder = new ItemViewHolder(this);
            viewHeader = inflater.inflate(2131427427, parent, false);
            cHeaderHolder.textView = (TextView) viewHeader.findViewById(R.id.mycustomer_header);
            viewHeader.setTag(cHeaderHolder);
        } else {
            cHeaderHolder = (ItemViewHolder) convertView.getTag();
            viewHeader = convertView;
        }
        ClientCustomerEntity ccEntity = clients.get(position);

        // The header shows the first pinyin letter, upper-cased with Locale.US.
        CharSequence headName = ccEntity.getClientPinyin().toUpperCase(Locale.US)
                .subSequence(0, 1);
        cHeaderHolder.textView.setText(headName);

        return viewHeader;
    }

    @Override
    public long getHeaderId(int position) {
        ClientCustomerEntity ccEntity = clients.get(position);
        // Returns the character code of the upper-cased first letter, so every item starting with
        // 'a' or 'A' gets id 65 and shares one header.
        String letter = ccEntity.getClientPinyin().substring(0, 1).toUpperCase();
        return letter.charAt(0);
    }

    // sectionIndexer
    @Override
    public int getPositionForSection(int sectionIndex) {
        // An empty index always maps to position 0. Out-of-range sections are clamped: with [0, 2,
        // 3], section 5 gives 3 and section -1 gives 0.
        if (sectionPositions.length == 0) {
            return 0;
        }
        if (sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }

        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section that starts at or before the position. With [0, 2, 3], position
        // 1 stops at i = 1 and returns 0, and position 4 finds no larger start and returns 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }

        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    /**
     * Does the same sort and section rebuild as the constructor, then notifies the list so the
     * rows and the index refresh together.
     */
    public void updateClients(List<ClientCustomerEntity> clients) {
        Collections.sort(clients, new ClientCustomerPinyinComparatorAlt());
        for (ClientCustomerEntity clientCustomerEntity : clients) {
            ChimoLogger.log(clientCustomerEntity.getClientPinyin(), new Object[0]);
        }
        this.clients = clients;
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Returns for a null list, a position greater than the size, or an id of -1.
        if((clients==null)||(position>clients.size()))
            return;
        if(id==-1)
            return;
        // The index comes from the id, which getItemId sets to the adapter position.
        ClientCustomerEntity entity = clients.get((int)id);
        Intent intent = new Intent(context, GroupFinanceSecretTopControlActivity.class);
        // Opens fragment index 39 in view mode. Unlike the button handlers, it starts the activity
        // from the context without casting to Activity.
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 39);
        Bundle bundle =new Bundle();
        bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
        bundle.putSerializable("CustomersPartEditFragment_OPeration", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Orders customers by pinyin ignoring case, so that equal first letters sit together before
     * the sections are computed.
     */
    class ClientCustomerPinyinComparator implements Comparator<ClientCustomerEntity> {
        public int compare(ClientCustomerEntity o1, ClientCustomerEntity o2) {
            return o1.getClientPinyin().compareToIgnoreCase(o2.getClientPinyin());
        }
    }

    /**
     * The initializer runs before the constructor body and creates the manager that getView uses
     * for every row.
     */
    protected SwipeItemMangerImpl swipeManager = new SwipeItemMangerImpl(this);

    @Override
    public void openItem(int position) {
        swipeManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        swipeManager.closeAllExcept(layout);
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeManager.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        swipeManager.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    @Override
    public SwipeItemMangerImpl.Mode getMode() {
        return swipeManager.getMode();
    }

    @Override
    public void setMode(SwipeItemMangerImpl.Mode mode) {
        swipeManager.setMode(mode);
    }

    /**
     * Each row reports R.id.swipe as its swipe layout, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
