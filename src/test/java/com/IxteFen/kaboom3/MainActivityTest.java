/*
 * Robolectric tests of MainActivity across its lifecycle: the full-screen window with the game
 * view under a bottom banner, the director and the start scene, fresh level progress, prepared
 * sound players, background music that follows focus, interstitial requests on pause, and release
 * on destroy. The players() list and registerSounds are shared with GameUtilsTest. Ads come from
 * stubs whose loads fail with a toast. The one exception is a test that swaps in
 * LoadingInterstitial, so its loads succeed and its shows are counted.
 */
package com.IxteFen.kaboom3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.IxteFen.Utils.GameUserInfo;
import com.IxteFen.Utils.GameUtils;
import com.Kaboom3.Scenes.GameStartScene;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seablog.tankattack.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        registerSounds();
    }

    /** The host's part: Robolectric's MediaPlayer opens only the data sources it is told of. */
    public static void registerSounds() throws Exception {
        // Each field of R.raw holds a resource ID, and the players open it as an android.resource
        // URI. MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so prepare
        // completes at once.
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.seablog.tankattack/" + sound.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /**
     * These nine players are what the every-player checks below cover; a player that is not listed
     * here goes unchecked.
     */
    static MediaPlayer[] players() {
        return new MediaPlayer[] {GameUtils.g_mdBackGroundMusic, GameUtils.g_mdCannonMusic,
                GameUtils.g_mdChainMusic, GameUtils.g_mdClickMusic, GameUtils.g_mdVictoryMusic,
                GameUtils.g_mdFailMusic, GameUtils.g_mdPopMusic, GameUtils.g_mdExplosionMusic,
                GameUtils.g_mdWallMusic};
    }

    @Test
    public void startShowsTheGameWithTheBannerOverIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content holds exactly two children: the GL view first, and the banner drawn over it.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof CCGLSurfaceView);
        assertSame(activity.adView, content.getChildAt(1));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);

        CCDirector director = CCDirector.sharedDirector();
        assertSame(activity, director.getActivity());
        CGSize size = director.winSize();
        // A landscape director reports a width longer than the height.
        assertTrue(size.width > size.height);
        assertTrue(director.getRunningScene().getChildren().get(0) instanceof GameStartScene);

        // Each test starts with empty preferences, so all 25 levels should be blank.
        assertEquals(25, GameUtils.m_sttLevelInfo.length);
        for (GameUserInfo level : GameUtils.m_sttLevelInfo) {
            assertFalse(level.m_bEnable || level.m_bGetMedal || level.m_bSuccess);
            assertEquals(0, level.m_nshotCount);
        }
        for (MediaPlayer player : players()) {
            assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        }
        assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, content).getMenu()));
    }

    @Test
    public void musicFollowsFocusOnlyWhileTheMusicFlagIsFalse() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowMediaPlayer music = shadowOf(GameUtils.g_mdBackGroundMusic);

        // With the flag true, gaining focus leaves the music PREPARED instead of starting it.
        GameUtils.setMusic(true);
        controller.windowFocusChanged(true);
        assertEquals(ShadowMediaPlayer.State.PREPARED, music.getState());

        GameUtils.setMusic(false);
        controller.windowFocusChanged(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        controller.windowFocusChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
    }

    @Test
    public void pauseRequestsAnInterstitialThatFailsWithAToast() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        // The stub posts its failure to the main looper, so the toast appears only after the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());

        // A finishing or destroyed activity starts no load: no later toast comes from it.
        controller.resume();
        controller.get().finish();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The count stays at 1, so the pause of the finishing activity showed no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** The ad service's part when it is online: each load succeeds, and shows are counted. */
    @Implements(InterstitialAd.class)
    public static class LoadingInterstitial {
        /**
         * This counter is static, so the test resets it before use.
         */
        static int shown;
        @RealObject InterstitialAd ad;

        @Implementation
        protected void loadAd(AdRequest request) {
            // The stub keeps its listener in a private field with no getter, so it is read by
            // reflection. onAdLoaded is posted to the main looper, as asynchronous as the stub's
            // failure.
            AdListener listener = ReflectionHelpers.getField(ad, "adListener");
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        }

        @Implementation
        protected void show() {
            shown++;
        }
    }

    // MainActivity is instrumented too, so that this second sandbox skips its load of gdx:
    // the JVM lets only one class loader hold a native library.
    @Test
    @Config(shadows = LoadingInterstitial.class,
            instrumentedPackages = {"com.google.android.gms.ads", "com.IxteFen.kaboom3"})
    public void aLoadedInterstitialShowsOnlyWhileTheGameHasFocus() {
        // The window has focus, so a loaded ad is allowed to show.
        LoadingInterstitial.shown = 0;
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        controller.get().showInterstitialAds();
        // Idling runs the posted onAdLoaded, which leads to the single show.
        ShadowLooper.idleMainLooper();
        assertEquals(1, LoadingInterstitial.shown);

        // Leaving the game, as home or the ad itself does, loads one that must not show.
        controller.windowFocusChanged(false).pause();
        ShadowLooper.idleMainLooper();
        // Focus was lost before the pause, so the new load ends without a show.
        assertEquals(1, LoadingInterstitial.shown);
    }

    @Test
    public void destroyReleasesEverySoundPlayer() {
        // Every player reaching END shows that destroy released all nine.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        for (MediaPlayer player : players()) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
