package com.games.apacheflight;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
