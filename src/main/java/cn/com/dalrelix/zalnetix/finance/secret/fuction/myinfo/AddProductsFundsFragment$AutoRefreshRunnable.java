package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

class AddProductsFundsFragment$2 implements Runnable {
    final AddProductsFundsFragment fragment;

    AddProductsFundsFragment$2(AddProductsFundsFragment addProductsFundsFragment) {
        this.fragment = addProductsFundsFragment;
    }

    @Override
    public void run() {
        // The initial load runs through the refresh handler.
        this.fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
