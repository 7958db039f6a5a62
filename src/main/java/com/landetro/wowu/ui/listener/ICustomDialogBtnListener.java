/*
 * Callback for a CustomDialog button click, with button type, check state, position and items.
 */
package com.landetro.wowu.ui.listener;

import com.landetro.wowu.ui.custom.CustomDialog;

import java.util.ArrayList;

public interface ICustomDialogBtnListener
{
	void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items);
}
