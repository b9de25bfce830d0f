/*
 * Three calls on one window: show it, hide it, and ask whether it is up.
 */
package reward.video;

/**
 * Implemented by the game's activity: the window shown while a reward video is not ready.
 */
public interface RewardVideoLoadingView {
    void showLoadingRewardVideoWindow();

    boolean isShowing();

    void hideLoadingRewardVideoWindow();
}
