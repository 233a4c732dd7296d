/*
 * Lets an object hand back the Fragment that LjzFragmentAdapter pages through.
 */
package com.txf.ui_mvplibrary.interfaces;

import android.support.v4.app.Fragment;

public interface IFragment {

    Fragment getFragment();
}
