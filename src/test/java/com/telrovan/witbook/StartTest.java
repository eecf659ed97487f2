package com.telrovan.witbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telrovan.witbook.ui.agr.AgrActivity;
import com.telrovan.witbook.ui.welcome.WelcomeActivity;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void startsInjectedCountsDownAndOpensTheAgreement() {
        BobApplication app = (BobApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.preferencesHelper);
        assertNotNull(app.apiRepository);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.tv_skip);
        assertEquals("跳过 3", skip.getText().toString());
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳过4 ", skip.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳过3 ", skip.getText().toString());

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AgrActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
