// Stand-in for the SlideDateTimePicker library's dialog: layout slide_date_time_picker with a DatePicker
// set to the initial date (today when none); OK reports the picked day (the time of day is kept) and
// closes, Cancel closes.
package com.github.jjobes.slidedatetimepicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.meldetor.etommer.R;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimeDialogFragment extends DialogFragment {

	SlideDateTimeListener listener;
	Date initialDate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slide_date_time_picker, container, false);
		final DatePicker picker = (DatePicker) view.findViewById(R.id.datePicker);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(initialDate != null ? initialDate : new Date());
		picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		view.findViewById(R.id.okButton).setOnClickListener(v -> {
			// Only the day changes here, while the library's dialog also has a time tab that sets
			// the hour and minute picked.
			calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
			dismiss();
			if (listener != null)
				listener.onDateTimeSet(calendar.getTime());
		});
		view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
		return view;
	}
}
