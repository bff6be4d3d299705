package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretActivity;
import cn.com.dalrelix.JinKuAgency.entity.ImageTranEntity;

import unnamed.ImagePagerAdapter;

/**
 * 大图预览：调用者把要看的图片放在 GroupShowImageActivity_MUST_PARAMS（ImageTranEntity）里，左右翻页
 */
public class GroupShowImageActivity extends GroupFinanceSecretActivity {

	public static final String MUST_PARAMS = "GroupShowImageActivity_MUST_PARAMS";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageTranEntity params = (ImageTranEntity) getIntent().getSerializableExtra(MUST_PARAMS);
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new ImagePagerAdapter(params.urls, this));
		setContentView(pager);
	}
}
