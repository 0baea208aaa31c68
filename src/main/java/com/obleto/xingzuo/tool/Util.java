/*
 * Shows a short toast over the given activity with one static call.
 */
package com.obleto.xingzuo.tool;

import android.app.Activity;
import android.widget.Toast;

public class Util {
	public static void toastMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
