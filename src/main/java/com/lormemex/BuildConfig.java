package com.lormemex;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
