// Stand-in for the SlideDateTimePicker library: a date picker dialog (SlideDateTimeDialogFragment) that
// starts at the initial date and reports the picked date to the listener.
package com.github.jjobes.slidedatetimepicker;

import android.support.v4.app.FragmentManager;

import java.util.Date;

public class SlideDateTimePicker {

	private final FragmentManager fragmentManager;
	private final SlideDateTimeListener listener;
	private final Date initialDate;

	private SlideDateTimePicker(Builder builder) {
		fragmentManager = builder.fragmentManager;
		listener = builder.listener;
		initialDate = builder.initialDate;
	}

	/**
	 * A null listener is accepted and the pick is then lost, while the library's show() throws on
	 * a null listener.
	 */
	public void show() {
		SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
		fragment.listener = listener;
		fragment.initialDate = initialDate;
		fragment.show(fragmentManager, "slideDateTimeDialogFragment");
	}

	public static class Builder {

		private final FragmentManager fragmentManager;
		private SlideDateTimeListener listener;
		private Date initialDate;

		public Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setListener(SlideDateTimeListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setInitialDate(Date initialDate) {
			this.initialDate = initialDate;
			return this;
		}

		public SlideDateTimePicker build() {
			return new SlideDateTimePicker(this);
		}
	}
}
