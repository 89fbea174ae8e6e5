/*
 * Checks that the launcher starts through SampleApplication, and that HomeActivity shows four tab
 * buttons tagged with their index, the first one checked with a TaskFragment under tag 0.
 */
package com.fenrimex.team.beeshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsThroughTheApplicationWithFourTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SampleApplication);
        AppTestSupport.server();
        HomeActivity home = AppTestSupport.home();
        // Idling the main looper lets pending fragment transactions run before the tabs and
        // fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.activity_main_rgroup);
        assertEquals(4, tabs.getChildCount());
        // Each button's tag is its index as a string, matching the tag its fragment is found
        // under.
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(i), tabs.getChildAt(i).getTag());
        }
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("0") instanceof TaskFragment);
    }
}
