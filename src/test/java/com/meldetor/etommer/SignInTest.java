package com.meldetor.etommer;

import static org.junit.Assert.assertTrue;

import com.meldetor.etommer.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void signInShowsMemberOnHome() throws Exception {
		MainActivity main = Host.signIn(false);
		assertTrue(Host.texts(main).toString(), Host.texts(main).contains(main.getPersonelInfo().getNickname()));
	}
}
