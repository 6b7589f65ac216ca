package com.zenlanor.cma.clocker.theme.rightslide;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
