package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.control.ReservationClientJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ReserAppointmentInfoEntity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The advisor's appointments. Type 0 is an appointment with a client, type 1 a schedule of the
 * advisor's own (no client); the screen opens each kind in its own way, or, where the adapter
 * takes the taps itself, the jump controller does.
 */
public class ReservationListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final Context context;
	final List<ReserAppointmentInfoEntity> appointments;

	public ReservationListAdapter(Context context, List<ReserAppointmentInfoEntity> appointments) {
		this.context = context;
		this.appointments = appointments;
	}

	@Override
	public int getCount() {
		return appointments.size();
	}

	@Override
	public Object getItem(int position) {
		return appointments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Footer rows of the list have no appointment behind them.
		if (position >= appointments.size()) {
			return IGNORE_ITEM_VIEW_TYPE;
		}
		return appointments.get(position).clientId == null ? 1 : 0;
	}

	/** Subject over "client · way · start – end"; a schedule shows no client. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReserAppointmentInfoEntity item = appointments.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtil2.toPx(context, 12);
		row.setPadding(padding, padding, padding, padding);
		TextView subject = new TextView(context);
		ViewHelper.setTextOrEmpty(subject, item.subject);
		row.addView(subject);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		StringBuilder detail = new StringBuilder();
		if (item.clientName != null) {
			detail.append(item.clientName).append(" · ");
		}
		if (item.callTypeName != null) {
			detail.append(item.callTypeName).append(" · ");
		}
		if (item.startTime != null) {
			detail.append(format.format(item.startTime));
		}
		if (item.endTime != null) {
			detail.append(" – ").append(format.format(item.endTime));
		}
		TextView details = new TextView(context);
		details.setText(detail);
		row.addView(details);
		return row;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id < 0 || id >= appointments.size()) {
			return;
		}
		String appointmentId = appointments.get((int) id).appointmentId + "";
		ReservationClientJumpController controller = new ReservationClientJumpController(context);
		if (getItemViewType((int) id) == 0) {
			controller.requestAppointmentClient(appointmentId);
		} else {
			controller.requestAppointmentClientInfo2(appointmentId);
		}
	}
}
