package com.zeus.ads.api.banner;

/** Stand-in for the Zeus SDK's banner positions. */
public enum BannerGravity {
    BOTTOM
}
