package com.norrerel.fortune.cookies.maker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
