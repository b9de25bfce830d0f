/*
 * Declares one hook with no arguments and no result, so the size of the reward is left to the
 * implementer.
 */
package reward.video;

/**
 * Implemented by the game's activity: grants the reward of a completed reward video.
 */
public interface RewardVideoCallback {
    void rewardVideoReward();
}
