// Stand-in for Android-PickerView (com.contrarywind), written for this project from its callers.
package com.contrarywind.interfaces;

/** An item that shows getPickerViewText() in a picker instead of toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
