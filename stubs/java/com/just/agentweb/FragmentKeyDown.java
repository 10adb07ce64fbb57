/*
 * Stand-in for the AgentWeb library (com.just.agentweb) interface FragmentKeyDown: a fragment
 * that hosts an AgentWeb takes key events from its activity through this method.
 */
package com.just.agentweb;

import android.view.KeyEvent;

public interface FragmentKeyDown {

    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
