package com.dalribex.xingzuo;

public final class BuildConfig {
	/** Whether building for debugging */
	public static final boolean DEBUG = false;
}
