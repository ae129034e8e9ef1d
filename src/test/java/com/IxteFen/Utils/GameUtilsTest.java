/*
 * Robolectric tests of GameUtils' static state, which MainActivity fills when it starts: level
 * progress written by saveUserInfo and read back on the next start, the mapping from design
 * coordinates to the director's window, and the MediaPlayer helpers. Each test first starts the
 * activity through start(), then reads the static fields that start left behind. setUp registers
 * the sound resources before any start, so the players can prepare.
 */
package com.IxteFen.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import com.IxteFen.kaboom3.MainActivity;
import com.IxteFen.kaboom3.MainActivityTest;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    @Before
    public void setUp() throws Exception {
        // This must run before any start, because the shadow MediaPlayer opens only the data
        // sources that were registered with it.
        MainActivityTest.registerSounds();
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void progressSavedInOneRunIsWhatTheNextStartShows() {
        // Without the "0" marker nothing is read and the total stays.
        start().getSharedPreferences(GameUtils.PREFS, Context.MODE_PRIVATE).edit().putInt("shotCount1", 9).commit();
        // The total is set to 5 before the start, so the test can tell whether the start
        // recomputes it or leaves it alone.
        GameUtils.m_nTotalCounts = 5;
        start();
        assertEquals(0, GameUtils.m_sttLevelInfo[0].m_nshotCount);
        assertEquals(5, GameUtils.m_nTotalCounts);

        GameUserInfo first = GameUtils.m_sttLevelInfo[0];
        first.m_nshotCount = 3;
        first.m_bEnable = first.m_bGetMedal = first.m_bSuccess = true;
        // Index 24 is the last of the 25 levels.
        GameUtils.m_sttLevelInfo[24].m_nshotCount = 4;
        GameUtils.m_sttLevelInfo[24].m_bEnable = true;
        // The progress is saved and the activity started again, so the values checked below come
        // back from preferences.
        GameUtils.saveUserInfo();
        start();

        // The references are fetched again because the start may put new objects in the array.
        first = GameUtils.m_sttLevelInfo[0];
        GameUserInfo last = GameUtils.m_sttLevelInfo[24];
        assertEquals(3, first.m_nshotCount);
        assertTrue(first.m_bEnable && first.m_bGetMedal && first.m_bSuccess);
        assertEquals(4, last.m_nshotCount);
        assertTrue(last.m_bEnable);
        assertFalse(last.m_bGetMedal || last.m_bSuccess);
        // 7 is 3 + 4, the shot counts of the two saved levels, and it replaces the earlier 5.
        assertEquals(7, GameUtils.m_nTotalCounts);
    }

    @Test
    public void designCoordinatesMapToTheDirectorsWindow() {
        start();
        CGSize size = CCDirector.sharedDirector().winSize();
        // The design space is 640 by 480, and each scale is the window size divided by that.
        assertEquals(size.width / 640, GameUtils.getCurrentScaleX(), 1e-4);
        assertEquals(size.height / 480, GameUtils.getCurrentScaleY(), 1e-4);
        assertEquals(size.width / 2, GameUtils.getX(320), 1e-3);
        // y is flipped, so design y 0 lands on the window's top edge.
        assertEquals(size.height, GameUtils.getY(0), 1e-3);
        // 360 * (h / 480) is 0.75h, and h - 0.75h leaves h / 4.
        assertEquals(size.height / 4, GameUtils.getY(360), 1e-3);
    }

    @Test
    public void soundHelpersFollowTheSoundFlagAndPlayAgainAfterStop() {
        start();
        MediaPlayer cannon = GameUtils.g_mdCannonMusic;
        // With the first argument false, the player is not started and stays PREPARED.
        GameUtils.startPlay(false, cannon, true);
        assertEquals(State.PREPARED, shadowOf(cannon).getState());
        GameUtils.startPlay(true, cannon, true);
        assertEquals(State.STARTED, shadowOf(cannon).getState());
        assertTrue(cannon.isLooping());
        GameUtils.pausePlay(cannon);
        assertEquals(State.PAUSED, shadowOf(cannon).getState());

        // stopPlay leaves the player PREPARED, so the next startPlay can start it again without a
        // fresh prepare.
        GameUtils.startPlay(true, cannon, false);
        GameUtils.stopPlay(cannon);
        assertEquals(State.PREPARED, shadowOf(cannon).getState());
        GameUtils.startPlay(true, cannon, false);
        assertEquals(State.STARTED, shadowOf(cannon).getState());
        // Unlike stopPlay, stopAllPlay leaves STOPPED, which needs a prepare before the next
        // start.
        GameUtils.stopAllPlay(cannon);
        assertEquals(State.STOPPED, shadowOf(cannon).getState());
        GameUtils.releasePlay(cannon);
        assertEquals(State.END, shadowOf(cannon).getState());

        // A missing player is passed over.
        GameUtils.startPlay(true, null, true);
        // These calls pass only if none of them throws on null.
        GameUtils.stopPlay(null);
        GameUtils.stopAllPlay(null);
        GameUtils.pausePlay(null);
        GameUtils.releasePlay(null);
    }
}
