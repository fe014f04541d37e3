// Stand-in for RelativePopupWindow (com.labo.kaji.relativepopupwindow): only the type is used.
package com.labo.kaji.relativepopupwindow;

import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
}
