package com.zeus.core.api.base;

/** Stand-in for the Zeus platform's callback. */
public interface OnRewardCallback {
    void onReward(String result);
}
