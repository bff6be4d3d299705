/*
 * Hosts one screen at a time by reading an integer index from the launching intent and showing the
 * matching fragment over the whole window content. onCreate maps each index to a fragment class.
 * It first looks for a fragment already registered under that class's tag, which is the case after
 * the activity is recreated. Only when none is found does it build a new one, passing it the full
 * intent extras as arguments. A few indices build their fragment from a class-name string, and two
 * of them depend on the application's current platform. When no case yields both a fragment and a
 * tag, nothing is added.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoViewShowFragment;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.FinanceSelectPlaningForUserFragment;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.FinanceSelectPlaningFragment;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.FinanceWealthExamNoFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FinancePlanningFragmentWrapper;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.MyFinanceDemandFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.MyOrderFinanceDemandFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.MyWalletFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.BookFinaceReviewsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreateFinancialProductFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreatedFinancialProductListFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinaceReviewsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinaceReviewsResultFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinanceAllProductsActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinancePlanningMessageFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FinancialProductDetailFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FuctionColloctProductsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FuctionNotifyProductsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.FuctionSelectProductsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.PlanningListFragmentForChat;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.RiskLevelFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamReportFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamReportSimpleFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamReportWarningSuggessFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.SubBankFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestPlanFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.IndexInfoFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.MaketInfomationListFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.MyFocusProductsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.NewsListFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomePageTip;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorInvestTemplateAllFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.ReservationAdvisorFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.ReservationAdvisorMessageFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.EditProductDescriptionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonAgencyFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonIntroductionFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonNameFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonOfficeAddressFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonPostFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonSexFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.SuggestProductsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.message.conversation.MessageSystemListLogicFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.clipImage.ClipImageFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SelectBankFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SelectCityFragment;

/**
 * Container activity with no layout of its own; everything it shows comes from the single fragment
 * chosen in onCreate.
 */
public class FuctionsFinanceSecretTopControlActivity extends FinanceSecretFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the window surface to a pixel format that carries alpha, so fragments drawn into
		// the content area can show partly transparent regions.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Both of these must end up non-null for the transaction at the end to run; any branch
		// that leaves either one null shows an empty activity.
		Fragment f = null;
		String TAG = null;
		// When the intent has no extras, getIntExtra returns the default 0, which matches no case.
		// So every branch that calls setArguments receives a non-null bundle, and that bundle also
		// contains this index key.
		switch (getIntent().getIntExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 0)) {
		// Pattern shared by most cases. The tag is the fragment class's simple name, the same
		// string later passed to replace, so the lookup and the commit use the same key. On first
		// launch the lookup returns null and a fresh instance is made. After recreation the
		// manager has already restored the fragment under that tag with its original arguments, so
		// it is reused unchanged.
		case 6:
			TAG = RiskLevelFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new RiskLevelFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 7:
			// Example: index 7 on first launch creates a WealthExamReportFragment and commits it
			// with tag "WealthExamReportFragment". After a rotation, the lookup finds that same
			// instance and it is placed again instead of a second copy.
			TAG = WealthExamReportFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new WealthExamReportFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 8:
			TAG = FinaceReviewsResultFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinaceReviewsResultFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 9:
			TAG = FinaceReviewsFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinaceReviewsFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		// Case values are not in numeric order; a switch matches by value, so order has no effect.
		// A new index must differ from every existing label, because duplicate case labels do not
		// compile.
		case 108:
			TAG = SelectCityFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new SelectCityFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 109:
			TAG = SelectBankFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new SelectBankFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 110:
			TAG = FuctionSelectProductsFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FuctionSelectProductsFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 111:
			TAG = PersonOfficeAddressFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new PersonOfficeAddressFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		// The four-digit indices 1112 to 1115 each open a separate profile field editor; index 111
		// above is a different value, not part of this run.
		case 1112:
			TAG = PersonSexFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new PersonSexFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 1113:
			TAG = PersonNameFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new PersonNameFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 1114:
			TAG = PersonAgencyFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new PersonAgencyFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 1115:
			TAG = PersonPostFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new PersonPostFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 1119:
			TAG = BestPlanFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new BestPlanFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		// 1118 follows 1119 here; as with the other cases, only the value matters.
		case 1118:
			TAG = FuctionColloctProductsFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FuctionColloctProductsFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 1121:
			TAG = MaketInfomationListFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new MaketInfomationListFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 1122:
			TAG = IndexInfoFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new IndexInfoFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
			
		case 2102:
			TAG = FuctionNotifyProductsFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FuctionNotifyProductsFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 2103:
			TAG = ReservationAdvisorFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new ReservationAdvisorFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		// Index 2014 sits among the 21xx values; an intent must send exactly 2014 to reach
		// ReservationAdvisorMessageFragment.
		case 2014:
			TAG = ReservationAdvisorMessageFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new ReservationAdvisorMessageFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 3151:
			TAG = EditProductDescriptionFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new EditProductDescriptionFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 3121:
			TAG = EasemoViewShowFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new EasemoViewShowFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
		case 3113:
			TAG = AdvisorInvestTemplateAllFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new AdvisorInvestTemplateAllFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 3116:
			TAG = FinanceSelectPlaningFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinanceSelectPlaningFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
		case 3117:
			TAG = FinanceSelectPlaningForUserFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinanceSelectPlaningForUserFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		case 3118:
			TAG = FinanceWealthExamNoFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinanceWealthExamNoFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
		// Only handled when the current platform is FinancialPlanner; on any other platform f and
		// TAG stay null and the activity stays empty.
		case 3125:
			if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
				//客户管理
				f = Fragment.instantiate(this, "cn.com.dalrelix.JinKuAgency.fuction.profile.GroupPersonFragment");
				// This literal must stay identical to the string in the lookup on the next line,
				// or reuse after recreation breaks.
				TAG = "GroupPersonFragment";
				Fragment existing = getSupportFragmentManager().findFragmentByTag("GroupPersonFragment");
				if (existing == null) {
					// The new instance gets the extras only when nothing was restored; otherwise
					// the restored fragment, which already holds its arguments, replaces it.
					f.setArguments(getIntent().getExtras());
				} else {
					f = existing;
				}
			}
			
			break;
		case 3128:
			TAG = BookFinaceReviewsFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new BookFinaceReviewsFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
			
		case 3126:
			TAG = FinancePlanningMessageFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinancePlanningMessageFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
		case 3135:
			TAG = WealthExamReportSimpleFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new WealthExamReportSimpleFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
			
		case 3131:
			TAG = MessageSystemListLogicFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new MessageSystemListLogicFragment();
				f.setArguments(getIntent().getExtras());
			}
			break;
		// The braces only scope the case body; behaviour is the same as the unbraced cases.
		case 3132: {// 裁剪图片页面
			TAG = ClipImageFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new ClipImageFragment();
				f.setArguments(getIntent().getExtras());
			}

		}
            break;
        case 3134:
            TAG = PersonIntroductionFragment.class.getSimpleName();
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = new PersonIntroductionFragment();
                f.setArguments(getIntent().getExtras());
            }
            break;
        case 3137: {
            TAG = UI2_HomePageTip.class.getSimpleName();
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = new UI2_HomePageTip();
                f.setArguments(getIntent().getExtras());
            }
        }
            break;
		// Chooses between two differently named classes by platform, but both are registered under
		// the same tag "UI2_UserWarningFragment". A restored fragment found under that tag is
		// reused whichever class it was.
		case 3138: {
			// The try covers both class-name instantiations, so a class that cannot be created
			// ends in the catch below instead of aborting onCreate.
			try {
				CurrentPlatformModel mCurrentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
				if (mCurrentPlatform == CurrentPlatformModel.FinancialPlanner) {
					
					// Same create-then-maybe-discard order as 3125: a new instance is built first,
					// then replaced by any fragment already held under the tag.
					f = Fragment.instantiate(this, "cn.com.dalrelix.JinKuAgency.fuction.profile.UI2_UserWarningFragment");
					TAG = "UI2_UserWarningFragment";	
					Fragment existing = getSupportFragmentManager().findFragmentByTag("UI2_UserWarningFragment");
					if (existing == null) {
						f.setArguments(getIntent().getExtras());
					} else {
						f = existing;
					}

				} else if (mCurrentPlatform == CurrentPlatformModel.FinancialRequirePerson) {

					f = Fragment.instantiate(this, "cn.com.dalrelix.JinKuPersonal.fragment.fuctions.UI2_UserWarningFragment");
					TAG = "UI2_UserWarningFragment";	
					Fragment existing = getSupportFragmentManager().findFragmentByTag("UI2_UserWarningFragment");
					if (existing == null) {
						f.setArguments(getIntent().getExtras());
					} else {
						f = existing;
					}
	                
				}
				
			} catch (Exception e) {
				// Clearing both makes the final guard skip the transaction, so a failed
				// instantiation leaves an empty activity rather than a crash.
				f = null; 
				TAG = null;
			}
		}
			
			break;
		case 3139: {
            TAG = SubBankFragment.class.getSimpleName();
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = new SubBankFragment();
                f.setArguments(getIntent().getExtras());
            }
        }
			break;
		case 3140: {
            TAG = NewsListFragment.class.getSimpleName();
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = new NewsListFragment();
                f.setArguments(getIntent().getExtras());
            }
        }
			break;
		case 3141:
			TAG = WealthExamReportWarningSuggessFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new WealthExamReportWarningSuggessFragment();
				f.setArguments(getIntent().getExtras());
			}
			
			break;
			
		// The Chinese label names the screen; the flow is the standard tag lookup, then a new
		// instance with extras.
		case 3149: {// 我的财富需求
			TAG = MyFinanceDemandFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new MyFinanceDemandFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
		case 3150: {// 客户预约
			TAG = MyOrderFinanceDemandFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new MyOrderFinanceDemandFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
		// The braced cases from 3142 to 3150 all follow the standard pattern; only the fragment
		// class differs.
		case 3148: {// 财富规划首页
			TAG = FinancePlanningFragmentWrapper.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinancePlanningFragmentWrapper();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
            
		case 3147: {// 建议中的产品
			TAG = SuggestProductsFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new SuggestProductsFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;

		case 3146: {// 我的钱包
			TAG = MyWalletFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new MyWalletFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
		case 3145: {// 产品详情
			TAG = FinancialProductDetailFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new FinancialProductDetailFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
		case 3144: {// 产品编辑
			TAG = CreateFinancialProductFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new CreateFinancialProductFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
		case 3143: {// 我创建的产品
			TAG = CreatedFinancialProductListFragment.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new CreatedFinancialProductListFragment();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;
		case 3142: {// 规划列表
			TAG = PlanningListFragmentForChat.class.getSimpleName();
			f = getSupportFragmentManager().findFragmentByTag(TAG);
			if (f == null) {
				f = new PlanningListFragmentForChat();
				f.setArguments(getIntent().getExtras());
			}
		}
			break;

            // 关注的产品
        case 1125: {
            TAG = MyFocusProductsFragment.class.getSimpleName();
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = new MyFocusProductsFragment();
                f.setArguments(getIntent().getExtras());
            }
        }
            break;
            // 产品列表
        case 1128: {
            // This class is assigned to f, so it is a Fragment subclass and is placed like every
            // other case.
            TAG = FinanceAllProductsActivity.class.getSimpleName();
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = new FinanceAllProductsActivity();
                f.setArguments(getIntent().getExtras());
            }
        }
            break;

            // 客户管理
        case 43: {
            TAG = "FinanceCustomerSelectFragment";
            f = getSupportFragmentManager().findFragmentByTag(TAG);
            if (f == null) {
                f = Fragment.instantiate(this, "cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinanceCustomerSelectFragment");
                f.setArguments(getIntent().getExtras());
            }
        }
            break;
		// Unknown indices, including the default 0, leave f and TAG null, so no fragment is shown.
		default:
			break;
		}
		// Both checks are needed: cases 3125, 3138 and 43 can leave one or both unset, and replace
		// needs the tag for later lookups to find the fragment.
		if (f != null && TAG != null) {
			// android.R.id.content is the window's root content container, so no layout is
			// inflated, and replace removes whatever fragment currently occupies it. The
			// transaction is not added to the back stack, so Back leaves the activity rather than
			// undoing this step. commit runs here, before any state is saved, so it does not hit
			// the saved-state restriction.
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, f, TAG).commit();
		}
	}
}
