/*
 * Drives AdManager.showBanner and reads the activity's content view to see whether a banner view
 * is attached, along with the show, banner-show and click events.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.EventNames;
import example.GameActivity;

public class BannerTest extends AdsTestBase {
    /**
     * Must match the config's banner entry exactly, so that replace can append a second placement
     * after it.
     */
    private static final String BANNER = "{'adId': 'banner', 'adPlatform': 'Unity'}";

    /** The views on the activity's content: the example game puts none of its own there. */
    private static List<View> banners(GameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < content.getChildCount(); i++) {
            views.add(content.getChildAt(i));
        }
        return views;
    }

    private static void showBanner(int eventCode) {
        AdManager.showBanner(eventCode);
        // UnityBanners hands the loaded view over in a posted task, so nothing is attached until
        // the looper runs it.
        idleFor(0);
    }

    @Test
    public void bannerIsAddedOnceThenTakenOffThenLoadedAgain() throws Exception {
        GameActivity activity = startDebuggable();

        showBanner(3);
        List<View> shown = banners(activity);
        assertEquals(1, shown.size());
        assertEquals(Collections.singletonList("{entry=3}"), events(EventNames.getAdShowEvent()));
        assertEquals(Collections.singletonList("{entry=3}"), events(EventNames.getAdShowBannerEvent()));

        // The click listener set in loadBanner runs, and the click event carries type=banner as
        // well as the entry.
        shown.get(0).performClick();
        assertEquals(Collections.singletonList("{entry=3, type=banner}"), events(EventNames.getAdClickEvent()));

        // A second call while a banner is showing removes it: the content is empty and the old
        // view has no parent.
        showBanner(3);
        assertTrue(banners(activity).isEmpty());
        assertNull(shown.get(0).getParent());

        // A third call attaches a view again, so the cycle is add, remove, add.
        showBanner(3);
        assertEquals(1, banners(activity).size());
    }

    @Test
    public void twoBannerPlacementsInOneCallAddOneViewAndTrackOneShow() throws Exception {
        // banner2 follows banner in the list, yet only one view and one banner-show event are
        // expected.
        GameActivity activity = start(CONFIG.replace(BANNER, BANNER + ", {'adId': 'banner2', 'adPlatform': 'Unity'}"), true);

        showBanner(3);

        assertEquals(1, banners(activity).size());
        assertEquals(1, events(EventNames.getAdShowBannerEvent()).size());
    }
}
