package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectCityDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

import static org.junit.Assert.assertEquals;

/** The province picker, in the dialog the customer screens open for a place of birth. */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerJobsTest {

	@Test
	public void theProvincesAreListedByPronunciationAndTheChosenOneIsHandedBack() throws Exception {
		AppDriver.app();
		Activity screen = AppDriver.open(AppDriver.top(0));
		final List<String> chosen = new ArrayList<>();
		new SelectCityDialog(screen, new DialogResultListener() {
			@Override
			public void onResultSelect(View view, String value) {
				chosen.add(value);
			}
		}).show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		android.widget.NumberPicker provinces = dialog.findViewById(R.id.province);
		List<String> shown = Arrays.asList(provinces.getDisplayedValues());
		assertEquals(31, shown.size());
		assertEquals("[安徽省, 北京市, 福建省]", shown.subList(0, 3).toString());
		assertEquals("重庆市", shown.get(30));
		assertEquals("选择省份 安徽省", ((TextView) dialog.findViewById(R.id.provincepicker_text)).getText().toString());

		dialog.findViewById(R.id.provincepicker_sure).performClick();
		assertEquals("[安徽省]", chosen.toString());
	}
}
