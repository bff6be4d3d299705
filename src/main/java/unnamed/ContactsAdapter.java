package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AddressListInfoEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone's contacts in letter order, each with a tick box: tapping a contact ticks or unticks
 * it, and the ticked numbers are the ones the invitation goes to. The first contact of each letter
 * shows the letter above it.
 */
public class ContactsAdapter extends BaseAdapter {
	private final Activity activity;
	private List<AddressListInfoEntity> contacts;
	/** Ticked numbers; they stay ticked while a search narrows the list. */
	private final Set<String> selectedPhones = new LinkedHashSet<String>();

	public ContactsAdapter(Activity activity, List<AddressListInfoEntity> contacts) {
		this.activity = activity;
		this.contacts = contacts;
	}

	/** Shows another list, such as the contacts a search found. */
	public void updateList(List<AddressListInfoEntity> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	public void toggleSelection(int position) {
		if (position >= contacts.size()) {
			return;
		}
		String phone = contacts.get(position).getMobilenumber();
		if (!selectedPhones.remove(phone)) {
			selectedPhones.add(phone);
		}
		notifyDataSetChanged();
	}

	public Set<String> getSelectedPhones() {
		return selectedPhones;
	}

	/** The first position whose letter is the given one, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < contacts.size(); i++) {
			String letters = contacts.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressListInfoEntity contact = contacts.get(position);
		int padding = DensityUtil2.toPx(activity, 10);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		String letter = contact.getSortLetters();
		if (letter != null && (position == 0 || !letter.equals(contacts.get(position - 1).getSortLetters()))) {
			TextView letterText = new TextView(activity);
			letterText.setText(letter);
			letterText.setPadding(padding, padding / 2, padding, padding / 2);
			column.addView(letterText);
		}
		LinearLayout row = new LinearLayout(activity);
		row.setPadding(padding, padding, padding, padding);
		CheckBox selectBox = new CheckBox(activity);
		// The row takes the tap; the box only shows the state.
		selectBox.setClickable(false);
		selectBox.setFocusable(false);
		selectBox.setChecked(selectedPhones.contains(contact.getMobilenumber()));
		row.addView(selectBox);
		TextView nameText = new TextView(activity);
		ViewHelper.setTextOrEmpty(nameText, contact.getName());
		row.addView(nameText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView phoneText = new TextView(activity);
		ViewHelper.setTextOrEmpty(phoneText, contact.getMobilenumber());
		row.addView(phoneText);
		column.addView(row);
		return column;
	}
}
