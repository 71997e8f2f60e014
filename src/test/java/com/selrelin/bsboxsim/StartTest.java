/*
 * A first launch with no seeded preferences ends on the home screen with the name prompt over it,
 * checked as the exact list of showing fragments.
 */
package com.selrelin.bsboxsim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshStartReachesTheHomeScreen() {
        AppDriver app = new AppDriver();
        app.launch("en");
        assertEquals(Arrays.asList("ProfileFragment", "TopBarFragment", "EditNameFragment"), app.showing());
    }
}
