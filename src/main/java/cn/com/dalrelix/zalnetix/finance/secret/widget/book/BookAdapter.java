/*
 * Supplies pages to a page-turning widget through IAdapter, backed by a growing list of review
 * questions. Each getView call builds a new BookFinaceReviewsView2_0 card and returns its root
 * view. The card is given the whole list, the entry, its index and the shared operation object,
 * and no view is reused.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.BookFinaceReviewsView2_0;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceReviewsView.FinaceReviewsViewOperationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class BookAdapter implements IAdapter {
    private Context mContext;
    
    FinaceReviewsViewOperationObject operationObject;
    
    private List<ClientReviewsQuestionEntity> strList = new ArrayList<ClientReviewsQuestionEntity>();
    public BookAdapter(Context context,FinaceReviewsViewOperationObject operationObject) {
        mContext = context;
        
        this.operationObject = operationObject;
        
    }

    /**
     * Appends to what is already there, keeping duplicates. A null argument throws
     * NullPointerException.
     */
    public void addItem(List<ClientReviewsQuestionEntity> listP){
    	this.strList.addAll(listP);
    }
    
    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public View getView(int position) {
        
        BookFinaceReviewsView2_0 item = new BookFinaceReviewsView2_0(operationObject,strList,strList.get(position),position,mContext);
        View view = item.initRootCard();
        
        return view;
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
