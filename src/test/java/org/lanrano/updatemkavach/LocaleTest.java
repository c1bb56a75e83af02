package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.onboarding.OnboardingHelper;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    @Test
    public void chosenLanguageIsAppliedToTheConfiguration() {
        Context context = RuntimeEnvironment.getApplication();
        new OnboardingHelper(context).setLanguage("hi");
        new OnboardingHelper(context).refresh();
        assertEquals("hi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
