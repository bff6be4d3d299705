/*
 * Shows one full-screen fragment, chosen by an integer index carried in the launching Intent, so a
 * single activity can host dozens of different screens. onCreate reads the index and maps it
 * through a switch to one fragment class, whose simple name becomes the fragment tag. For each
 * screen it first asks the support fragment manager for a fragment that already holds that tag. It
 * builds a new one, with the Intent extras as its arguments, only when none is found. The chosen
 * fragment then replaces whatever sits in the window's content view, and an index with no case
 * commits nothing.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuAgency.fragment.ProductsFragment;
import cn.com.dalrelix.JinKuAgency.fragment.ProductsNoLoginFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersAddModeSelectFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersChatInfoFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersFuctionFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersOperationFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartAddEditMoreFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartAddFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartAllViewFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartEditFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartSingleFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartViewFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartViewMoreFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScan2Fragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScanFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersSearchConditionFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersSearchResultFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersShowFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersShowLaterFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinanceCustomerSelectFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinancePlanningCreatFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinancePlanningEnterFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinancePlanningMessageFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FuctionAddCustomersFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.GroupFindFriendFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.GroupNewFindFriendFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ManageAssetsFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.NotificationDetailsFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.PlanningListFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationAddFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationClientViewFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationClientViewFragment2;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationListFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationViewFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.UI2_FinancePlanningEnterFragment;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.UI2_FinancialPlanFuctionFragment;
import cn.com.dalrelix.JinKuAgency.fuction.login.GroupRegisterPersonNameFragment;
import cn.com.dalrelix.JinKuAgency.fuction.login.GroupRegisterPersonSignatureFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.FuctionWarnSetClinetDataFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.FuctionWarnSetFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.FuctionWarnSetSelectCustomerFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.FuctionWarnShowFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.GroupPersonFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.PersonMoreFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.PersonSettingFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.UI2_UseerWarinningSettingRateFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.UI2_UserWarningFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.UI2_UserWarningSettingFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.UpdatePlannerCertificateFragment;
import cn.com.dalrelix.JinKuAgency.fuction.setting.AboutAppFragment;
import cn.com.dalrelix.JinKuAgency.fuction.setting.AccountSafedFragment;
import cn.com.dalrelix.JinKuAgency.fuction.setting.FeedBackFragment;
import cn.com.dalrelix.JinKuAgency.fuction.setting.NoteSettingFragment;
import cn.com.dalrelix.JinKuAgency.fuction.setting.PersonalSignatureFragment;
import cn.com.dalrelix.JinKuAgency.fuction.setting.ProtocolFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FinancialCalculatorFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.GetGoldCoinsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.EditProfessionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.SubBankFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorInvestTemplateAllFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.MyAccoutInfoFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SelectBankFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SelectCityFragment;

/**
 * The screen shown is reached only through the integer index read in onCreate. The case numbers
 * are the whole contract with whatever launches this activity, so changing a number changes which
 * screen a launch with that number receives.
 */
public class GroupFinanceSecretTopControlActivity extends GroupFinanceSecretFragmentActivity {
@Override
public void onCreate(Bundle savedInstanceState) {
	// Comes before the lookups. When savedInstanceState is non-null, a support fragment activity
	// puts the fragments saved by the previous instance back into its manager during this call,
	// and only after that can findFragmentByTag return them.
	super.onCreate(savedInstanceState);
	
	// The key is a literal string, so a launcher must store the index under exactly this string
	// and as an int. With no extras, a different key or a value of another type, getIntExtra
	// returns the default 0, and the activity opens the case 0 screen, AboutAppFragment.
	int index = getIntent().getIntExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 0);
	Fragment fragment = null;
	
	// Each case sets this to the simple class name of its fragment, and the name serves both as
	// the lookup key and as the tag in the final transaction. Classes brought in by single-type
	// imports in one file cannot share a simple name, so tags from different cases never collide,
	// and the package plays no part in the tag.
	String tag = null;
	
	// The case numbers have gaps: 12, 14, 15, 17, 36, 49 and 67 have no case, and neither does any
	// value below 0 or above 70. Such an index leaves fragment and tag null, so nothing is
	// committed and this class adds no fragment to the window.
	switch (index) {	
	// Also reached when the extra is absent, because 0 is the default read above.
	case 0:
		tag = AboutAppFragment.class.getSimpleName();
		// Finds a fragment already registered in this activity's manager under the same tag, such
		// as one restored from saved state. Reusing it keeps that instance and its saved state
		// instead of building a second, empty copy of the screen.
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		// On a fresh launch with no saved state, the lookup above normally misses and this branch
		// builds the screen.
		if(fragment==null){
			fragment = new AboutAppFragment();
			// Only a newly built fragment gets arguments: the whole extras bundle of the launching
			// Intent, index entry included, so the screen can read any other extras the launcher
			// supplied. A reused fragment skips this branch and keeps the arguments it was
			// restored with. If the Intent has no extras, getExtras returns null and the fragment
			// simply has no arguments.
			fragment.setArguments(getIntent().getExtras());
		}
		
		// Each case ends with break. Without it, control would fall into the next case, whose
		// lookup and construction would overwrite tag and fragment, and the screen of the
		// following number would be shown instead.
		break;
	case 1:
		// Every later case repeats the case 0 steps with its own fragment class: tag from the
		// simple name, lookup by tag, and construction with arguments only on a miss.
		tag = FeedBackFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FeedBackFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 2:
		tag = ProtocolFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ProtocolFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 3:
		tag = AccountSafedFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new AccountSafedFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 4:
		tag = PersonSettingFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new PersonSettingFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 5:
		tag = GroupPersonFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new GroupPersonFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 6:
		tag = SelectCityFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new SelectCityFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 7:
		tag = SelectBankFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new SelectBankFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 8:
		tag = NoteSettingFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new NoteSettingFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 9:
		tag = PersonMoreFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new PersonMoreFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	
	case 10:
		tag = CustomersFuctionFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersFuctionFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	
	case 11:
		tag = CustomersAddModeSelectFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersAddModeSelectFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;

	case 13:
		tag = CustomersOperationFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersOperationFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	
	case 16:
		tag = ReservationAddFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ReservationAddFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	
	
	case 18:
		tag = CustomersShowFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersShowFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 19:
		tag = FinancePlanningCreatFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FinancePlanningCreatFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 20:
		tag = ReservationListFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ReservationListFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 21:
		tag = ReservationViewFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ReservationViewFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 22:
		tag = FuctionWarnSetFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FuctionWarnSetFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 23:
		tag = FuctionWarnShowFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FuctionWarnShowFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 24:
		tag = ManageAssetsFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ManageAssetsFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 25:
		tag = ReservationFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ReservationFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 26:
		tag = FuctionWarnSetSelectCustomerFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FuctionWarnSetSelectCustomerFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 27:
		tag = MyAccoutInfoFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new MyAccoutInfoFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 28:
		tag = FuctionWarnSetClinetDataFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FuctionWarnSetClinetDataFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 29:
		tag = FinancialCalculatorFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FinancialCalculatorFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 30:
		tag = UpdatePlannerCertificateFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new UpdatePlannerCertificateFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 31:
		tag = GroupFindFriendFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new GroupFindFriendFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 32:
		tag = CustomersShowLaterFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersShowLaterFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 33:
		tag = ReservationClientViewFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ReservationClientViewFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		break;
		
		
	case 34:
		tag = AdvisorInvestTemplateAllFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new AdvisorInvestTemplateAllFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 35:
		tag = GroupRegisterPersonNameFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new GroupRegisterPersonNameFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 37:
		// Cases 37, 40, 45 and 65 are the only ones that change the window before the fragment is
		// added. The soft keyboard stays hidden when the screen opens, and when it does appear the
		// window resizes so the content area fits above it. The state flag and the adjust flag sit
		// in separate bit fields of the soft input mode, so OR-ing them sets both. Because this
		// call sits in the case body and not in the create branch, it runs again on every
		// recreation, even when the fragment is reused.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		tag = CustomersPartAddEditMoreFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartAddEditMoreFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		break;
		
		
	case 38:
		tag = CustomersPartAddFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartAddFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 39:
		tag = CustomersPartViewFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartViewFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 40:
		// Same window setup as case 37. It has to stay inside this case: moved before the switch,
		// it would change the keyboard behavior of every screen this activity hosts.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		tag = CustomersPartEditFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartEditFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 41:
		tag = CustomersPartViewMoreFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartViewMoreFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 42:
		tag = CustomersPartSingleFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartSingleFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 43:
		tag = FinanceCustomerSelectFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FinanceCustomerSelectFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 44:
		
		tag = FinancePlanningMessageFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FinancePlanningMessageFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 45:
		// Same keyboard setup as case 37. Because the call lives inside the case body, renumbering
		// this case carries the window setting along with the screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		tag = FinancePlanningEnterFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FinancePlanningEnterFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 46:
		tag = GroupNewFindFriendFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new GroupNewFindFriendFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 47:
		tag = EditProfessionFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new EditProfessionFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 48:
		tag = CustomersPartAllViewFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersPartAllViewFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 50:
		tag = FuctionAddCustomersFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new FuctionAddCustomersFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 51:
		tag = CustomersSearchConditionFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersSearchConditionFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 52:
		tag = CustomersChatInfoFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersChatInfoFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 53:
		tag = CustomersSearchResultFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersSearchResultFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 54:
		tag = CustomersScanFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersScanFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	
	case 55:
		tag = CustomersScan2Fragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new CustomersScan2Fragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 56:
		tag = NotificationDetailsFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new NotificationDetailsFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 57:
		tag = GroupRegisterPersonSignatureFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new GroupRegisterPersonSignatureFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	case 58:
		tag = PersonalSignatureFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new PersonalSignatureFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 59:
		
		tag = UI2_FinancialPlanFuctionFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new UI2_FinancialPlanFuctionFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
		
	case 60:

		tag = UI2_UserWarningFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new UI2_UserWarningFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 61:
		
		tag = SubBankFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new SubBankFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 62:
		
		tag = UI2_UserWarningSettingFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new UI2_UserWarningSettingFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 63:
		tag = ReservationClientViewFragment2.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ReservationClientViewFragment2();
			fragment.setArguments(getIntent().getExtras());
		}
		break;
		
	case 64:
		tag = UI2_UseerWarinningSettingRateFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new UI2_UseerWarinningSettingRateFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 65:
		// Last of the four cases that set the soft input mode. A new case whose screen needs the
		// same keyboard behavior must repeat this call, since nothing else in this class sets it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		tag = UI2_FinancePlanningEnterFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new UI2_FinancePlanningEnterFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	// To add a screen, add one more case of this shape under an unused number, together with its
	// import. Its tag must differ from every other case's tag, because the final transaction
	// stores the fragment under it and the lookup returns whatever fragment holds that tag,
	// whatever its class.
	case 66:
		tag = PlanningListFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new PlanningListFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 68:
		tag = GetGoldCoinsFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new GetGoldCoinsFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 69:
		// Cases 69 and 70 load two different product screens. Only the index decides between them,
		// because this class checks nothing else before choosing.
		tag = ProductsFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ProductsFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
		
	case 70:
		tag = ProductsNoLoginFragment.class.getSimpleName();
		fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		if(fragment==null){
			fragment = new ProductsNoLoginFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		
		break;
	}

	// Both values are null only for an unmatched index. replace removes whatever fragments sit in
	// android.R.id.content, the activity's root content view, and adds this one under its tag,
	// which is how a later recreation finds it again through the lookup. The transaction is not
	// put on the back stack, so Back does not pop it. Committing inside onCreate happens before
	// any state save, so a plain commit does not trip the state-loss check. commit is
	// asynchronous, so the fragment's views do not exist yet when onCreate returns.
	if(fragment!=null&&tag!=null)
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment,tag).commit();
}

}
