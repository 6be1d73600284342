// Stand-in for the SlideDateTimePicker library's SlideDateTimeListener: told the date the member picked.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

	public abstract void onDateTimeSet(Date date);
}
