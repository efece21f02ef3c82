/*
 * Implemented by the game; isGive tells whether the video earned its reward.
 */
package com.prilevio.core;

/**
 * 视频广告奖励回调，由游戏实现
 */
public interface RewardCallback {

    void isGiveReward(boolean isGive);
}
