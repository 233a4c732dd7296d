package com.melrono.education;

import com.facebook.soloader.SoLoader;
import com.melrono.education.app.MyApp;

/** MyApp for Robolectric: Fresco's SoLoader finds no native library folder here, so it runs in test mode. */
public class TestApp extends MyApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
