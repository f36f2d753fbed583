package com.synodex.slg.ship;

import com.ixbetro.shell.IxbetroCom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric hosts the app as Android would. It prints each game call the engine
 * receives and the shell's log while the activity is created, started and resumed.
 * Run with `mvn -q test -Dtest=ShellHost`; plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellHost {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        IxbetroCom.setToCallGameListener((funcName, param) ->
                System.out.println("game call: " + funcName + " " + param));
        Robolectric.buildActivity(Ixbetro_PoolSDKActivity.class).create().start().resume();
    }
}
