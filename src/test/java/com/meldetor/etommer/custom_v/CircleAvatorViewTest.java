/*
 * Builds a CircleAvatorView with an attribute set carrying R.attr.avator, as inflation from a
 * layout does, and checks that the constructor turned the referenced drawable into avatarDrawable.
 */
package com.meldetor.etommer.custom_v;

import static org.junit.Assert.assertNotNull;

import android.util.AttributeSet;

import com.meldetor.etommer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The round avatar view as a layout inflates it. */
@RunWith(RobolectricTestRunner.class)
public class CircleAvatorViewTest {

	@Test
	public void avatarAttributeOfTheLayoutIsRead() {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.avator, "@drawable/avator").build();
		assertNotNull(new CircleAvatorView(RuntimeEnvironment.getApplication(), attrs).avatarDrawable);
	}
}
