/*
 * A helper rather than a View: it inflates an error page into a FrameLayout the caller supplies
 * and toggles that container's visibility, and the page's button forwards clicks to an
 * ErrorRefreshListener. initErrorView should run first so the container holds the page and starts
 * hidden; the show and hide methods then only switch the container between GONE and VISIBLE.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

public class ErrorContrainerView implements View.OnClickListener {
    ViewGroup errorContrainerView;
    Context context;
    FrameLayout error_item;
    Button error_btn;
    LinearLayout error_pager;
    ErrorRefreshListener listener;
    BaseAdapter adapter;

    public ErrorContrainerView(FrameLayout error_item, BaseAdapter adapter, Context context, ErrorRefreshListener listener) {
        this.error_item = error_item;
        this.context = context;
        this.listener = listener;
        this.adapter = adapter;
    }

    public void initErrorView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Returns early on repeat calls, so the page is inflated and added only once.
        if (errorContrainerView != null)
            return;
        // Inflated without a parent; the MATCH_PARENT params given to addView below size it
        // instead.
        errorContrainerView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_error_page, null);
        error_pager = (LinearLayout) errorContrainerView.findViewById(R.id.error_pager);
        error_btn = (Button) errorContrainerView.findViewById(R.id.error_btn);
        error_btn.setOnClickListener(this);
        if (error_item != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            error_item.addView(errorContrainerView, lp);
            error_item.setVisibility(View.GONE);
        }
    }

    public void showErrorView() {
        // Acts only while the container is GONE, and shows it only when the adapter has no rows;
        // with a null adapter, or one holding 3 rows, it stays GONE.
        if (error_item != null && error_item.getVisibility() == View.GONE) {
            if (adapter != null && adapter.getCount() == 0) {
                error_item.setVisibility(View.VISIBLE);
            } else {
                error_item.setVisibility(View.GONE);
            }
        }
    }

    public void showErrorViewNoAdapt() {
        // Shows the container whatever any adapter holds, but only from GONE; an INVISIBLE
        // container is left as it is.
        if (error_item != null && error_item.getVisibility() == View.GONE) {
            error_item.setVisibility(View.VISIBLE);

        }
    }

    public void hideErrorView() {
        if (error_item != null && error_item.getVisibility() == View.VISIBLE) {
            error_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks without a listener are ignored.
        if (listener != null)
            listener.onErrorRefresh();
    }

    public interface ErrorRefreshListener {
        public abstract void onErrorRefresh();
    }
}
