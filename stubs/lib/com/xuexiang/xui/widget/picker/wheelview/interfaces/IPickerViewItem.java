// Stand-in for XUI IPickerViewItem (library not reachable here): only the members this app calls.
package com.xuexiang.xui.widget.picker.wheelview.interfaces;

public interface IPickerViewItem {
    String getPickerViewText();
}
