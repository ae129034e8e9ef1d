/*
 * Holds the game's global state as static members: screen scaling from a 640x480 design space,
 * sound and music flags, the current level and score, per-level progress, and the shared sound
 * players. The static initializer reads the director's window size once, so the director must be
 * set up before the class is first touched. Level progress lives in m_sttLevelInfo, which callers
 * must fill with MAX_LEVEL_COUNT entries before loadUserInfo or saveUserInfo copy it from or to
 * private SharedPreferences. InitMediaPlayer fills the player fields, and the play, stop, pause
 * and release helpers then act on those players.
 */
package com.IxteFen.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.seablog.tankattack.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class GameUtils {

    public static String filePath = new String();
    /**
     * Per-level progress indexed 0 to MAX_LEVEL_COUNT-1; it stays null until the activity
     * allocates it, and the load and save loops dereference every entry.
     */
    public static GameUserInfo[] m_sttLevelInfo;
    public static final String fileName = "Kaboom3.Info";
    static CGSize m_winSize;
    /**
     * Ratio of the real window to the 640x480 design size, set once by the static block; for
     * example, a 1280x720 window gives 2.0 here and 1.5 for the y scale.
     */
    static float m_fScaleX;
    static float m_fScaleY;
    /**
     * Computed the same way as m_fScaleX, so images scale by window width only.
     */
    static float m_fImageScale;
    /**
     * Both flags start false and change only through setSound and setMusic; saveUserInfo does not
     * store them.
     */
    static boolean m_bSound = false;
    static boolean m_bMusic = false;
    /**
     * After loadUserInfo finds saved data, this holds the sum of all levels' shot counts; both
     * setter aliases below write it.
     */
    public static int m_nTotalCounts = 0;
    public static int m_nCurrentLevel = 0;
    public static boolean m_bCurrentLevelSuccess = false;
    /**
     * Name of the private SharedPreferences file used by both loadUserInfo and saveUserInfo.
     */
    public static final String PREFS = "GameInfo";
    public static boolean GameRunning = false;
    public static boolean m_gameCompleted = false;
    /**
     * Bounds the level array and both storage loops; changing it changes the stored key set,
     * because keys are numbered 1 to this value.
     */
    public static final int MAX_LEVEL_COUNT = 25;
    
	public static final float SCREEN_WIDTH_SIZE = 640.0f;
	public static final float SCREEN_HEIGHT_SIZE = 480.0f;
	static {
        // Runs after the field initializers above and before the SCALE_SCREEN constants below,
        // which read m_winSize; those constants placed above this block would read a null size.
        GameUtils.m_winSize = CCDirector.sharedDirector().winSize();
        GameUtils.m_fScaleX = GameUtils.m_winSize.getWidth() / SCREEN_WIDTH_SIZE;
        GameUtils.m_fScaleY = GameUtils.m_winSize.getHeight() / SCREEN_HEIGHT_SIZE;
        GameUtils.m_fImageScale = GameUtils.m_winSize.getWidth() / SCREEN_WIDTH_SIZE;
    }
    
    /**
     * Same values as m_fScaleX and m_fScaleY, but fixed as constants when the class loads.
     */
    public final static float SCALE_SCREEN_WIDTH = GameUtils.m_winSize.width / SCREEN_WIDTH_SIZE;
    public final static float SCALE_SCREEN_HEIGHT = GameUtils.m_winSize.height / SCREEN_HEIGHT_SIZE;
	
    
    /**
     * Body-kind tags numbered consecutively from 100 to 121, each value distinct.
     */
    public final static int BODY_DEFAULT = 100;
    public final static int BODY_CHAIN = 101;
    public final static int BODY_BALLON = 102;
    public final static int BODY_BULLET = 103;
    public final static int BODY_STEEL = 104;
    public final static int BODY_WOOD = 105;
    public final static int BODY_DESTROY = 106;
    public final static int BODY_DESTROY_BALLON = 107;
    public final static int BODY_WOODVAT = 108;
    public final static int BODY_REDBLOCK = 109;
    public final static int BODY_STONEBLOCK = 110;
    public final static int BODY_REDBLOCK_DESTROY = 111;
    public final static int BODY_TEXTILEBALLON = 112;
    public final static int BODY_SPIKE = 113;
    public final static int BODY_TEXTILEBALLON_DESTROY = 114;
    public final static int BODY_ARROWHEAD = 115;
    public final static int BODY_MATROBALLON = 116;
    public final static int BODY_MATROBALLON_DESTROY = 117;
    public final static int BODY_ATOMBALLON = 118;
    public final static int BODY_ATOMBALLON_DESTROY = 119;
    public final static int BODY_UNDESTROEDCHAIN = 120;
    public final static int BODY_ANCHOR = 121;
    
    /**
     * Null until InitMediaPlayer creates them. MediaPlayer.create also returns null on failure,
     * which is why the play helpers check for null.
     */
    public static MediaPlayer g_mdBackGroundMusic = null;
    public static MediaPlayer g_mdCannonMusic = null;
 	public static MediaPlayer g_mdChainMusic = null;
 	public static MediaPlayer g_mdClickMusic = null;
 	public static MediaPlayer g_mdVictoryMusic = null;
 	public static MediaPlayer g_mdFailMusic = null;
 	public static MediaPlayer g_mdPopMusic = null;
 	public static MediaPlayer g_mdExplosionMusic = null;
 	public static MediaPlayer g_mdWallMusic = null;
 	
 	public static void InitMediaPlayer()
 	{
 		// Each call builds a fresh set of nine players from raw resources through the application
 		// context, so the director must already have an activity; a failed create leaves that
 		// field null.
 		g_mdBackGroundMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.musicsound);
 		g_mdCannonMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.cannon);
 		g_mdChainMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.chain);
 		g_mdVictoryMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.successsound);
 		g_mdClickMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.clicksound);
 		g_mdFailMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.failsound);
 		g_mdPopMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.popsound);
 		g_mdExplosionMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.explosion);
 		g_mdWallMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.wallsound);
 	}
    public static CGSize getCurrentWinSize() {
        return GameUtils.m_winSize;
    }
    
    public static float getCurrentScaleX() {
        return GameUtils.m_fScaleX;
    }
    
    public static float getCurrentScaleY() {
        return GameUtils.m_fScaleY;
    }
    
    public static float getCurrentImageScale() {
        return GameUtils.m_fImageScale;
    }
    
    public static boolean getSound() {
        return GameUtils.m_bSound;
    }
    
    public static void setSound(final boolean sound) {
        GameUtils.m_bSound = sound;
    }
    
    public static boolean getMusic() {
        return GameUtils.m_bMusic;
    }
    
    public static void setMusic(final boolean music) {
        GameUtils.m_bMusic = music;
    }
    
    /**
     * getTotalScore and getM_nTotalCounts read the same field, and setM_nTotalCounts and
     * setM_nTotalScore both write it.
     */
    public static int getTotalScore() {
        return GameUtils.m_nTotalCounts;
    }
    
    public static int getM_nTotalCounts() {
        return GameUtils.m_nTotalCounts;
    }
    
    public static void setM_nTotalCounts(final int m_nTotalScore) {
        GameUtils.m_nTotalCounts = m_nTotalScore;
    }
    
    public static void setM_nTotalScore(final int m_nTotalScore) {
        GameUtils.m_nTotalCounts = m_nTotalScore;
    }
    
    public static int getCurrentLevel() {
        return GameUtils.m_nCurrentLevel;
    }
    
    public static void setCurrentLevel(final int m_nCurrentLevel) {
        GameUtils.m_nCurrentLevel = m_nCurrentLevel;
    }
    
    public static boolean getCurrentLevelSuccess() {
        return GameUtils.m_bCurrentLevelSuccess;
    }
    
    public static void setCurrentLevelSuccess(final boolean m_bGameWin) {
        GameUtils.m_bCurrentLevelSuccess = m_bGameWin;
    }
    
    /**
     * Maps a design x in 0 to 640 to window pixels; for example, 320 on a 1280-wide window gives
     * 1280*320/640 = 640.
     */
    public static float getX(final float n_x) {
        return GameUtils.m_winSize.width * n_x / SCREEN_WIDTH_SIZE;
    }
    
    /**
     * Flips the axis as well as scaling: design y is measured from the top and the result from the
     * bottom. On a 720-high window, 0 gives 720, 480 gives 0, and 120 gives 360*720/480 = 540.
     */
    public static float getY(final float n_y) {
        return (SCREEN_HEIGHT_SIZE - n_y) * GameUtils.m_winSize.height / SCREEN_HEIGHT_SIZE;
    }
    
    // plays only when the sound flag is true and a player is given
    public static void startPlay(final boolean sound, final MediaPlayer p_Media, final boolean loop) {
        if (sound && p_Media != null) {
            // Looping is set on every start, so a player used for both one-shot and looped play
            // follows the latest request.
            p_Media.setLooping(loop);
            p_Media.start();
        }
    }
    
    /**
     * Exceptions are swallowed because isPlaying throws on a released player. A stopped
     * MediaPlayer is prepared again, so that start() can play it again.
     */
    public static void stopPlay(final MediaPlayer p_Media) {
        try {
            if (p_Media != null && p_Media.isPlaying()) {
                p_Media.stop();
                p_Media.prepare();
                return;
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Unlike stopPlay, this stops without preparing again, so start() cannot replay this player
     * until it is prepared.
     */
    public static void stopAllPlay(final MediaPlayer p_Media) {
        try {
        	if(p_Media != null && p_Media.isPlaying())
        		p_Media.stop();
        }
        catch (Exception ex) {}
    }
    
    public static void releasePlay(final MediaPlayer p_Media) {
        if (p_Media != null) {
            try {
                // Stop failures are ignored so that the release below still runs.
                if (p_Media.isPlaying()) {
                    p_Media.stop();
                }
            }
            catch (Exception ex) {}
            p_Media.release();
        }
    }
    
    public static void pausePlay(final MediaPlayer p_Media) {
        // Only a playing player is paused, and a paused player resumes from the same position on
        // start().
        if (p_Media != null && p_Media.isPlaying()) {
            p_Media.pause();
        }
    }
    
    public static void loadUserInfo()
    {
    	SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Key "0" is the marker that saveUserInfo writes; without it nothing is read, and the
        // level entries and the total keep their current values.
        boolean _loaded = _sharedPref.getBoolean(String.valueOf(0) , false);
        if (_loaded) {
            // The total is rebuilt from the stored shot counts rather than read from a key of its
            // own.
            m_nTotalCounts = 0;
            for (int i = 0 ; i < MAX_LEVEL_COUNT;i++)
            {
                // Keys are 1-based, so entry 0 uses shotCount1, isGetMedal1, isEnable1 and
                // isSuccessed1; a missing key reads as 0 or false.
                String tagShotCount = "shotCount" + (i+1);
                GameUtils.m_sttLevelInfo[i].m_nshotCount 
                = _sharedPref.getInt(tagShotCount, 0);
                
                tagShotCount = "isGetMedal" + (i+1);
                GameUtils.m_sttLevelInfo[i].m_bGetMedal 
                = _sharedPref.getBoolean(tagShotCount, false);
                
                tagShotCount = "isEnable" + (i+1);
                GameUtils.m_sttLevelInfo[i].m_bEnable 
                = _sharedPref.getBoolean(tagShotCount, false);
                tagShotCount = "isSuccessed" + (i+1);

                GameUtils.m_sttLevelInfo[i].m_bSuccess = _sharedPref.getBoolean(tagShotCount,false);
                m_nTotalCounts +=  GameUtils.m_sttLevelInfo[i].m_nshotCount;
            }
        }
    }
    public static void saveUserInfo()
    {
    	SharedPreferences _sharedPref 
        = CCDirector.sharedDirector().getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor _spe = _sharedPref.edit();

        // Written first so that loadUserInfo knows saved data exists; every level is rewritten on
        // each save.
        _spe.putBoolean(String.valueOf(0), true);
        for (int i = 0 ; i < MAX_LEVEL_COUNT;i++)
        {
            String tagShotCount = "shotCount" + (i+1);
            _spe.putInt(tagShotCount, m_sttLevelInfo[i].m_nshotCount);

            tagShotCount = "isGetMedal" + (i+1);
            _spe.putBoolean(tagShotCount, m_sttLevelInfo[i].m_bGetMedal);
            
            tagShotCount = "isEnable" + (i+1);
            _spe.putBoolean(tagShotCount, (m_sttLevelInfo[i].m_bEnable));
    
            tagShotCount = "isSuccessed" + (i+1);
            _spe.putBoolean(tagShotCount, (m_sttLevelInfo[i].m_bSuccess));
    
        }
        // commit writes synchronously on the calling thread.
        _spe.commit();
    }
}
