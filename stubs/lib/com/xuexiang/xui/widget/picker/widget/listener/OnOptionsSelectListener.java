// Stand-in for XUI OnOptionsSelectListener (library not reachable here): only the members this app calls.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
