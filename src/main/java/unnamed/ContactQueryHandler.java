/*
 * Handles the finished asynchronous contacts query for ContactsListMultipleActivity. It dismisses
 * the activity's progress dialog and turns each cursor row into an AddressListInfoEntity appended
 * to the activity's contactsList. It then either shows the contacts or reveals the empty-state
 * view null_pager.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AddressListInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.findfriend.ContactsListMultipleActivity;

public class ContactQueryHandler extends AsyncQueryHandler {
	final ContactsListMultipleActivity activity;

	public ContactQueryHandler(ContactsListMultipleActivity activity, ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		ContactsListMultipleActivity.getProgressDialog(activity).dismiss();
		// A null or empty cursor goes straight to the empty-state view.
		if (cursor != null && cursor.getCount() > 0) {
			activity.null_pager.setVisibility(View.GONE);
			cursor.moveToFirst(); // 游标移动到第一项
			// Rows are read by position, taking the display_name column as the name and data1 as
			// the mobile number.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);

				String name = cursor.getString(cursor.getColumnIndex("display_name"));

				String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));

				AddressListInfoEntity address = new AddressListInfoEntity();
				address.setName(name);
				address.setMobilenumber(phoneNumber);
				activity.contactsList.add(address);

			}
			if (activity.contactsList.size() > 0) {
				activity.null_pager.setVisibility(View.GONE);
				ContactsListMultipleActivity.showContacts(activity, activity.contactsList);
			} else {
				activity.null_pager.setVisibility(View.VISIBLE);
			}

		} else {
			activity.null_pager.setVisibility(View.VISIBLE);
		}
		super.onQueryComplete(token, cookie, cursor);
	}
}
