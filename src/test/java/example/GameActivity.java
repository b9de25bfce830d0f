/*
 * A minimal activity implementing both reward interfaces, with coins as the counter that the tests
 * read.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import app.ads.AdConfig;
import app.ads.AdManager;
import reward.video.RewardVideoCallback;
import reward.video.RewardVideoLoadingView;

/**
 * A game's activity as the library wants it: it loads the ad config and starts the ads in
 * onCreate, grants the reward of a completed reward video, and shows a loading window while no
 * reward video is ready.
 */
public class GameActivity extends Activity implements RewardVideoCallback, RewardVideoLoadingView {
    /**
     * Public so tests can read it; one completed video gives 10.
     */
    public int coins;
    private Dialog loadingWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before AdManager.init, so showLoadingRewardVideoWindow never finds it null once
        // onCreate has run.
        loadingWindow = new Dialog(this);
        loadingWindow.setTitle("Loading the video…");
        // The config is loaded before init; StartupTest shows the true test-mode argument giving
        // way when the build is not debuggable.
        AdConfig.loadConfig(this);
        AdManager.init(this, true);
    }

    @Override
    public void rewardVideoReward() {
        coins += 10;
    }

    @Override
    public void showLoadingRewardVideoWindow() {
        loadingWindow.show();
    }

    @Override
    public boolean isShowing() {
        // Reports the dialog's own state, so a dismiss from anywhere else also reads false.
        return loadingWindow.isShowing();
    }

    @Override
    public void hideLoadingRewardVideoWindow() {
        loadingWindow.dismiss();
    }
}
