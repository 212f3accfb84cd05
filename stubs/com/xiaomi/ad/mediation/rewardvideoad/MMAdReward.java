package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the reward of a reward video of the mediation ad SDK.
 */
public class MMAdReward {
}
