/*
 * Base Activity class with no added behavior; TeDianActivity extends it.
 */
package com.obleto.xingzuo.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
