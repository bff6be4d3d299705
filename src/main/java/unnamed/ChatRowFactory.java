/*
 * Builds the view for each chat list position. It maps the item-type number back to an
 * EasemoChatType and creates a row object for that type. It inflates a new view only when ListView
 * offers no recycled one, then binds the view through initViews. Every row built is stored by
 * position, replacing the one before, so a later click on that position reaches the row most
 * recently built for it. Voice, image and location rows receive the bare EMMessage, while text,
 * link, exam, risk and plan rows receive the whole ConversionMessage. Insurance, Edu and Live
 * share ChatRowPlanCommonRight for the sender's side and PlanRow for the other side.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatType;

import java.util.HashMap;

/**
 * The lint hint to use a SparseArray is suppressed because rows is a HashMap with Integer keys.
 */
@SuppressLint("UseSparseArrays")
public class ChatRowFactory {
	Activity activity;
	BaseAdapter adapter;
	/**
	 * Holds one click target per list position. Each getRowView call for a position overwrites its
	 * entry, and nothing in this class removes entries.
	 */
	HashMap<Integer, RowClickListener> rows = new HashMap<Integer, RowClickListener>();

	public ChatRowFactory(Activity activity, BaseAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;

	}

	public View getRowView(int position, View convertView, ViewGroup parent,
			int itemType, ConversionMessage baseMessageEntity) {
		// When the number does not resolve to a type, a stack trace is printed and a blank View is
		// returned. No row is recorded, so clicks on that position do nothing.
		EasemoChatType chatType = EasemoChatType
				.getCurrentEasemoChatType(itemType);
		if (chatType == null) {
			new Exception("空的聊天类型").printStackTrace();
			return new View(activity);
		}
		switch (chatType) {
		case TextFromOthers:
			ChatRowTextLeft chatRowTextLeft = new ChatRowTextLeft(activity,
					position, convertView, parent, itemType,
					baseMessageEntity, this);
			// The row is registered before any view exists, so the click target is already in
			// place as soon as the row is built.
			rows.put(position, chatRowTextLeft);
			// A null convertView means nothing can be recycled, so the row inflates its own layout
			// first. Otherwise the recycled view, which ListView only offers for the same view
			// type, already has the right layout and is bound directly.
			if (convertView == null) {
				convertView = chatRowTextLeft.inflateView();
				chatRowTextLeft.initViews(convertView);
			} else {
				chatRowTextLeft.initViews(convertView);
			}
			break;
		case TextFromMe:
			ChatRowTextRight chatRowTextRight = new ChatRowTextRight(activity,
					position, convertView, parent, itemType, baseMessageEntity,
					this);
			rows.put(position, chatRowTextRight);
			if (convertView == null) {
				convertView = chatRowTextRight.inflateView();
				chatRowTextRight.initViews(convertView);
			} else {
				chatRowTextRight.initViews(convertView);
			}
			break;
		case VOICEFromOthers:
			ChatVoiceLeftRow voiceLeftRow = new ChatVoiceLeftRow(activity,
					position, convertView, parent, itemType,
					baseMessageEntity.message, this);
			rows.put(position, voiceLeftRow);
			if (convertView == null) {
				convertView = voiceLeftRow.inflateView();
				voiceLeftRow.initViews(convertView);
			} else {
				voiceLeftRow.initViews(convertView);
			}

			break;

		case VOICEFromMe:
			ChatVoiceRightRow voiceRightRow = new ChatVoiceRightRow(activity,
					position, convertView, parent, itemType,
					baseMessageEntity.message, this);
			rows.put(position, voiceRightRow);
			if (convertView == null) {
				convertView = voiceRightRow.inflateView();
				voiceRightRow.initViews(convertView);
			} else {
				voiceRightRow.initViews(convertView);
			}
			break;

		case IMAGEFromMe:
			PictureRightRow pictureRightRow = new PictureRightRow(activity,
					position, convertView, parent, itemType,
					baseMessageEntity.message, this);
			rows.put(position, pictureRightRow);
			if (convertView == null) {
				convertView = pictureRightRow.inflateView();
				pictureRightRow.initViews(convertView);
			} else {
				pictureRightRow.initViews(convertView);
			}
			break;

		case IMAGEFromOthers:
			PictureLeftRow pictureLeftRow = new PictureLeftRow(activity,
					position, convertView, parent, itemType,
					baseMessageEntity.message, this);
			rows.put(position, pictureLeftRow);
			if (convertView == null) {
				convertView = pictureLeftRow.inflateView();
				pictureLeftRow.initViews(convertView);
			} else {
				pictureLeftRow.initViews(convertView);
			}

			break;

		case LOCATIONFromMe:
			LocationRightRow locationRightRow = new LocationRightRow(activity,
					position, convertView, parent, itemType,
					baseMessageEntity.message, this);
			rows.put(position, locationRightRow);
			if (convertView == null) {
				convertView = locationRightRow.inflateView();
				locationRightRow.initViews(convertView);
			} else {
				locationRightRow.initViews(convertView);
			}
			break;

		case LOCATIONFromOthers:
			LocationLeftRow locationLeftRow = new LocationLeftRow(activity,
					position, convertView, parent, itemType,
					baseMessageEntity.message, this);
			rows.put(position, locationLeftRow);
			if (convertView == null) {
				convertView = locationLeftRow.inflateView();
				locationLeftRow.initViews(convertView);
			} else {
				locationLeftRow.initViews(convertView);
			}
			break;
		// A sent treasure report is drawn as a link row, while a received one uses its own
		// left-hand row class.
		case TreamsureReportFromMe:
			ChatLinkRow chatLinkRow = new ChatLinkRow(activity, position,
					convertView, parent, itemType, baseMessageEntity, this);
			rows.put(position, chatLinkRow);
			if (convertView == null) {
				convertView = chatLinkRow.inflateView();
				chatLinkRow.initViews(convertView);
			} else {
				chatLinkRow.initViews(convertView);
			}
			break;
		case TreamsureReportFromOthers:
			ChatRowTreasureLeft chatRowTreasureLeft = new ChatRowTreasureLeft(
					activity, position, convertView, parent, itemType,
					baseMessageEntity, this);
			rows.put(position, chatRowTreasureLeft);
			if (convertView == null) {
				convertView = chatRowTreasureLeft.inflateView();
				chatRowTreasureLeft.initViews(convertView);
			} else {
				chatRowTreasureLeft.initViews(convertView);
			}
			break;
		// A sent wealth exam uses ExamRow, and a received one uses WealthExamRow.
		case WealthExamFromMe:
			ExamRow examRow = new ExamRow(activity, position, convertView,
					parent, itemType, baseMessageEntity, this);
			rows.put(position, examRow);
			if (convertView == null) {
				convertView = examRow.inflateView();
				examRow.initViews(convertView);
			} else {
				examRow.initViews(convertView);
			}
			break;
		case WealthExamFromOthers:
			WealthExamRow wealthExamRow = new WealthExamRow(activity, position,
					convertView, parent, itemType, baseMessageEntity, this);
			rows.put(position, wealthExamRow);
			if (convertView == null) {
				convertView = wealthExamRow.inflateView();
				wealthExamRow.initViews(convertView);
			} else {
				wealthExamRow.initViews(convertView);
			}
			break;
		case RiskFromMe:
			ChatRowRiskRight chatRowRiskRight = new ChatRowRiskRight(activity,
					position, convertView, parent, itemType, baseMessageEntity,
					this);
			rows.put(position, chatRowRiskRight);
			if (convertView == null) {
				convertView = chatRowRiskRight.inflateView();
				chatRowRiskRight.initViews(convertView);
			} else {
				chatRowRiskRight.initViews(convertView);
			}
			break;
		case RiskFromOthers:
			ChatRowRiskLeft chatRowRiskLeft = new ChatRowRiskLeft(activity,
					position, convertView, parent, itemType, baseMessageEntity,
					this);
			rows.put(position, chatRowRiskLeft);
			if (convertView == null) {
				convertView = chatRowRiskLeft.inflateView();
				chatRowRiskLeft.initViews(convertView);
			} else {
				chatRowRiskLeft.initViews(convertView);
			}
			break;
		case InsuranceFromMe:
			ChatRowPlanCommonRight chatRowPlanCommonRight = new ChatRowPlanCommonRight(
					activity, position, convertView, parent, itemType,
					baseMessageEntity, this);
			rows.put(position, chatRowPlanCommonRight);
			if (convertView == null) {
				convertView = chatRowPlanCommonRight.inflateView();
				chatRowPlanCommonRight.initViews(convertView);
			} else {
				chatRowPlanCommonRight.initViews(convertView);
			}
			break;
		case InsuranceFromOthers:
			PlanRow planRow = new PlanRow(activity, position, convertView,
					parent, itemType, baseMessageEntity, this);
			rows.put(position, planRow);
			if (convertView == null) {
				convertView = planRow.inflateView();
				planRow.initViews(convertView);
			} else {
				planRow.initViews(convertView);
			}
			break;
		case EduFromMe:
			// This reuses the local variable declared in the Insurance case, since switch cases
			// share one scope; it is assigned afresh here before use. The same holds for planRow
			// and for the Live cases below.
			chatRowPlanCommonRight = new ChatRowPlanCommonRight(activity,
					position, convertView, parent, itemType, baseMessageEntity,
					this);
			rows.put(position, chatRowPlanCommonRight);
			if (convertView == null) {
				convertView = chatRowPlanCommonRight.inflateView();
				chatRowPlanCommonRight.initViews(convertView);
			} else {
				chatRowPlanCommonRight.initViews(convertView);
			}
			break;
		case EduFromOthers:
			planRow = new PlanRow(activity, position, convertView, parent,
					itemType, baseMessageEntity, this);
			rows.put(position, planRow);
			if (convertView == null) {
				convertView = planRow.inflateView();
				planRow.initViews(convertView);
			} else {
				planRow.initViews(convertView);
			}
			break;
		case LiveFromMe:
			chatRowPlanCommonRight = new ChatRowPlanCommonRight(activity,
					position, convertView, parent, itemType, baseMessageEntity,
					this);
			rows.put(position, chatRowPlanCommonRight);
			if (convertView == null) {
				convertView = chatRowPlanCommonRight.inflateView();
				chatRowPlanCommonRight.initViews(convertView);
			} else {
				chatRowPlanCommonRight.initViews(convertView);
			}
			break;
		case LiveFromOthers:
			planRow = new PlanRow(activity, position, convertView, parent,
					itemType, baseMessageEntity, this);
			rows.put(position, planRow);
			if (convertView == null) {
				convertView = planRow.inflateView();
				planRow.initViews(convertView);
			} else {
				planRow.initViews(convertView);
			}
			break;
		default:
			// Types with no case, such as VIDEO and FILE, get a blank View and no rows entry.
			convertView = new View(activity);
			break;
		}

		return convertView;
	}

	/**
	 * The position argument is not used; lookup goes by id, which ChatAdapter sets equal to the
	 * position. Example: a click on the third item gives id 2, and rows.get(2).onRowClick() runs
	 * if that position has been built. An id of -1 is ignored.
	 */
	public void dispatchClick(int position, long id) {
		if (id == -1) {
			return;
		}
		if (rows.containsKey(Long.valueOf(id).intValue())) {
			rows.get(Long.valueOf(id).intValue()).onRowClick();
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public ChatAdapter getChatAdapter() {
		// This cast throws ClassCastException if the factory was given any other BaseAdapter.
		return (ChatAdapter) adapter;
	}

}
