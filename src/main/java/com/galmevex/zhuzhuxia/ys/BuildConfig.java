package com.galmevex.zhuzhuxia.ys;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
