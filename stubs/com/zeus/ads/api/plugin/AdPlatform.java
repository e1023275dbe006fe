package com.zeus.ads.api.plugin;

/** Stand-in for the Zeus SDK's ad platforms: the stand-in's own is the only one. */
public enum AdPlatform {
    STAND_IN
}
