// Small stand-in written for this project for FlycoTabLayout (com.flyco.tablayout), which isn't served under these packages.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
