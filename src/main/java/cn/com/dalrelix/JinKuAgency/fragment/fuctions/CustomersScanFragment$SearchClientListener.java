/*
 * Receives the client search response and hands the returned entities to the fragment's result
 * handler. Data of any other type, or a code other than the search request constant, is ignored.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.JinKuAgency.entity.net.receive.SearchClientNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class CustomersScanFragment$SearchClientListener extends NetResopnseImplListener {

    final CustomersScanFragment fragment;

    CustomersScanFragment$SearchClientListener(CustomersScanFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public <T> void onResponse(int errorCode, String msg, T data) {
        if (data instanceof SearchClientNetRecevier) {
            if (errorCode == SearchClientNetRecevier.requestIntelligentSearchClient) {
                // Synchronizes on the fragment object itself, not on its lock field.
                synchronized (fragment) {
                    fragment.resultSearch.setResults(((SearchClientNetRecevier) data).datas);
                }
            }
        }
    }
}
