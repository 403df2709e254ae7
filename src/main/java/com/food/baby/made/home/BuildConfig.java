package com.food.baby.made.home;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
