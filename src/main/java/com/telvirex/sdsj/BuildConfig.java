package com.telvirex.sdsj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
