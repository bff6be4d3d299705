package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.ftop;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city and institution pickers and their search page, on the lists the app loads at its start. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

	/** The lists are loaded when the app starts: the backend stand-in must be up before the first app of the run. */
	@BeforeClass
	public static void backend() {
		BackendServer.start();
	}

	@Before
	public void setUp() {
		AppDriver.app();
		idle(3); // the start loads the city and institution tables
	}

	/** Taps the row of an adapter view whose item shows the given name, as a person taps it. */
	static void tap(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(nameOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(null, i, list.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static String nameOf(Object item) {
		return item instanceof CityInfoEntity ? ((CityInfoEntity) item).cityName
				: item instanceof AgencyInfoEntity ? ((AgencyInfoEntity) item).agencyName : null;
	}

	/** A city of the A-Z list is handed back to the caller; a tap on the block above the list picks nothing. */
	@Test
	public void pickCity() throws Exception {
		Activity screen = open(ftop(108));
		AdapterView<?> list = screen.findViewById(R.id.stickyList);
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		assertFalse(screen.isFinishing());
		tap(list, "上海");
		assertTrue(screen.isFinishing());
		CityInfoEntity city = (CityInfoEntity) shadowOf(screen).getResultIntent().getSerializableExtra(SelectCityFragment.SelectCityFragment_Result);
		assertEquals("上海", city.cityName);
	}

	/** The search page finds a city by part of its name in the local table, and the pick goes back through the picker. */
	@Test
	public void searchCity() throws Exception {
		Activity picker = open(ftop(108));
		picker.findViewById(R.id.searchLayout).performClick();
		Intent search = nextStarted(2);
		assertEquals(SearchFragmentControlActivity.class.getName(), search.getComponent().getClassName());
		Activity page = open(search);
		((EditText) page.findViewById(R.id.searchEdit)).setText("南");
		idle(2);
		AdapterView<?> results = page.findViewById(R.id.resultList);
		assertEquals(1, results.getAdapter().getCount());
		tap(results, "南京");
		Intent picked = shadowOf(page).getResultIntent();
		shadowOf(picker).receiveResult(search, Activity.RESULT_OK, picked);
		assertEquals("南京", ((CityInfoEntity) shadowOf(picker).getResultIntent()
				.getSerializableExtra(SelectCityFragment.SelectCityFragment_Result)).cityName);
	}

	/** An institution of the A-Z list is handed back to the caller. */
	@Test
	public void pickInstitution() throws Exception {
		Activity screen = open(ftop(109));
		tap((AdapterView<?>) screen.findViewById(R.id.stickyList), "招商银行");
		assertTrue(screen.isFinishing());
		AgencyInfoEntity agency = (AgencyInfoEntity) shadowOf(screen).getResultIntent().getSerializableExtra(SelectBankFragment.SelectBankFragment_Result);
		assertEquals("招商银行", agency.agencyName);
	}
}
