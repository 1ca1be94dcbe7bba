package com.valrolin.fieldcloudplus;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A1: the launcher's permission chain and the routing in checking(). */
public class LaunchTest extends AppTest {

    @Test
    public void withNoStoredLoginTheLauncherOpensTheLoginScreen() {
        MainActivity main = launch();
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
