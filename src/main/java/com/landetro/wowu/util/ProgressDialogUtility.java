package com.landetro.wowu.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The one progress dialog shown while a server call runs. Showing a new one closes the old one.
 */
public class ProgressDialogUtility
{
	private static ProgressDialog progressDialog;

	private ProgressDialogUtility()
	{
	}

	public static void showProgressDialog(Context context, DialogInterface.OnCancelListener cancelListener, String message)
	{
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		if (context instanceof Activity)
		{
			progressDialog.setOwnerActivity((Activity) context);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelListener != null);
		progressDialog.setOnCancelListener(cancelListener);
		progressDialog.show();
	}

	public static void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			if (progressDialog.isShowing())
			{
				try
				{
					progressDialog.dismiss();
				}
				catch (IllegalArgumentException e)
				{
					// its window is already gone with its activity
				}
			}
			progressDialog = null;
		}
	}

	/**
	 * Closes the dialog only when it belongs to this activity.
	 */
	public static void dismissProgressDialog(Activity activity)
	{
		if (progressDialog != null && progressDialog.getOwnerActivity() == activity)
		{
			dismissProgressDialog();
		}
	}
}
