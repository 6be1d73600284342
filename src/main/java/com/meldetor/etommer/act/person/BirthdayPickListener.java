/*
 * Checks a birthday picked in the slide date picker for PersonInfoAct. It stores a passing date on
 * the loaded bean and refreshes the list; any other date shows an error toast.
 */
package com.meldetor.etommer.act.person;

import android.widget.Toast;

import com.meldetor.etommer.R;
import com.meldetor.etommer.util.DateUtils;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;

import java.util.Date;

class BirthdayPickListener extends SlideDateTimeListener {
	
	final PersonInfoAct activity;

	BirthdayPickListener(PersonInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(Date date) {
		// getYear counts from 1900, so this accepts birth years from 1950 up to six years before
		// the current year.
		if(date.getYear()<new Date().getYear()-5 && date.getYear()>=50){
			activity.personInfo.setBirthday(DateUtils.format(date, "yyyy-MM-dd"));
			activity.adapter.setDetail(activity.personInfo);
		}else{
			Toast.makeText(activity.getActivity(), R.string.select_birthday_error, Toast.LENGTH_SHORT).show();
		}
	}

}
