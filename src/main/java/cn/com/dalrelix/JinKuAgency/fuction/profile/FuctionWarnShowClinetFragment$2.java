package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnShowClinetFragment$2 implements Runnable {

    final FuctionWarnShowClinetFragment fragment;

    FuctionWarnShowClinetFragment$2(FuctionWarnShowClinetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Goes through the refresh handler, so the first load runs in Clear mode.
        fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
