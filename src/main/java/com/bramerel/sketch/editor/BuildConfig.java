package com.bramerel.sketch.editor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
