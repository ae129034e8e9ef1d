/*
 * Hosts the game: it sets up a fullscreen OpenGL view, attaches the cocos2d director to it, loads
 * saved level progress and sound players, then runs the start scene. A bottom banner ad is laid
 * over the game view, and an interstitial ad is requested when the activity pauses. Lifecycle
 * callbacks pause and resume the banner and release the shared players on destroy. Changes in
 * window focus start or pause the background music.
 */
package com.IxteFen.kaboom3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.IxteFen.Utils.GameUserInfo;
import com.IxteFen.Utils.GameUtils;
import com.Kaboom3.Scenes.GameStartScene;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.seablog.tankattack.R;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {
	private CCGLSurfaceView mGLSurfaceView;
	public static MainActivity app;
	/**
	 * Files directory path, set in onCreate.
	 */
	public static String path;
	public static String dataFilename = "info.dat";
	
	// Ads
	private static final String AD_INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	/**
	 * Holds the interstitial built by the latest showInterstitialAds call.
	 */
	private InterstitialAd interstitialAd = null;
	public AdView adView = null;
	public FrameLayout.LayoutParams layoutparams ;

	
	static {
		// Loaded once when the class initializes, before any activity instance exists.
		System.loadLibrary("gdx");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		path = getFilesDir().getAbsolutePath();
		
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		ccMacros.CCLOG("Kaboom3", "OnCreate");
		// Runs after the GL view becomes the content view, because the director attaches to that
		// view.
		applicationDidFinishLaunching(this, mGLSurfaceView);
		
		// Set here so adView is non-null for onPause and onResume; the runnable below replaces it
		// with the banner that it adds and loads.
		adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		        // The cast needs the director's activity to be a MainActivity;
		        // applicationDidFinishLaunching attached the director to this activity's view just
		        // before.
		        MainActivity genAct = (MainActivity) CCDirector.sharedDirector().getActivity();
		        genAct.adView = new AdView(genAct);
		        genAct.adView.setAdSize(AdSize.SMART_BANNER);
		        genAct.adView.setAdUnitId(AD_UNIT_ID);
		        // Wrap-content params with bottom, horizontally centered gravity place the banner
		        // along the bottom edge of the game view.
		        genAct.layoutparams = new FrameLayout.LayoutParams(
		                FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		        CCDirector.sharedDirector().getActivity().addContentView(genAct.adView, genAct.layoutparams);
		        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .addTestDevice("")
		        .build();
		        
		        genAct.adView.loadAd(adRequest);
		        
		    }
		});

	}

	public void applicationDidFinishLaunching(Context context, View view) {
		
		// Attachment and landscape mode come first, because the GameUtils access below triggers
		// its static initializer, which reads the director's window size.
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().setLandscape(true);

		GameUtils.filePath = getApplicationContext().getFilesDir().getAbsolutePath();
		// loading user data
		GameUtils.m_sttLevelInfo = new GameUserInfo[GameUtils.MAX_LEVEL_COUNT];
        // Every entry must exist before loadUserInfo, which writes into the entries but does not
        // create them; these defaults remain when no save exists.
        for(int i=0;i<GameUtils.MAX_LEVEL_COUNT;i++)
        {
        	GameUtils.m_sttLevelInfo[i] = new GameUserInfo();
        	GameUtils.m_sttLevelInfo[i].m_bEnable = false;
			GameUtils.m_sttLevelInfo[i].m_nshotCount = 0;
			GameUtils.m_sttLevelInfo[i].m_bGetMedal = false;
			GameUtils.m_sttLevelInfo[i].m_bSuccess = false;
		}
		GameUtils.loadUserInfo();
		// Players are created before the start scene runs, so scenes can use them.
		GameUtils.InitMediaPlayer();
		
		CCScene scene = CCScene.node();
		scene.addChild( new GameStartScene() , 0 );
		CCDirector.sharedDirector().runWithScene( scene );

	}

	@Override
	protected void onDestroy() {
		// A destroyed activity requests no interstitial: showInterstitialAds returns at once.
		showInterstitialAds();
		adView.destroy();
			// releasePlay stops each playing player, then releases it, and skips a null field.
			GameUtils.releasePlay(GameUtils.g_mdBackGroundMusic);
			GameUtils.releasePlay(GameUtils.g_mdCannonMusic);
			GameUtils.releasePlay(GameUtils.g_mdChainMusic);
			GameUtils.releasePlay(GameUtils.g_mdClickMusic);
			GameUtils.releasePlay(GameUtils.g_mdExplosionMusic);
			GameUtils.releasePlay(GameUtils.g_mdFailMusic);
			GameUtils.releasePlay(GameUtils.g_mdPopMusic);
			GameUtils.releasePlay(GameUtils.g_mdPopMusic);
			GameUtils.releasePlay(GameUtils.g_mdVictoryMusic);
			GameUtils.releasePlay(GameUtils.g_mdWallMusic);
			
		super.onDestroy();
	}


	
	@Override
	protected void onPause() {
        /* Ads Interstitial load */
		showInterstitialAds();
		adView.pause();
		
		super.onPause();
	};

	@Override
	protected void onResume() {

		super.onResume();
		adView.resume();
	};
	@Override
	 public void onWindowFocusChanged( final boolean hasFocus ) {
		if(hasFocus)
		{
			// Music starts here while the music flag is false, and the player is not null-checked,
			// so InitMediaPlayer must already have created it.
			if(!GameUtils.getMusic())
	        {
				GameUtils.g_mdBackGroundMusic.start();
	        }
		}
		else {
			if(!GameUtils.getMusic())
	        {
				// Losing focus pauses the music under the same false-flag condition, so playback
				// keeps its position for the next start.
				GameUtils.g_mdBackGroundMusic.pause();
	        }
		}
	  super.onWindowFocusChanged( hasFocus );
	 }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
    /*
     * Show Ad
     */
    public void showInterstitialAds() {
		// A finishing or destroyed activity starts no load, so no listener outlives it.
		if (isFinishing() || isDestroyed()) {
			return;
		}
		// A fresh ad object is built on each call. It shows itself once it loads if the game still
		// has focus, and a failure only produces a toast.
		final InterstitialAd ad = new InterstitialAd(this);
		// The listener uses the local ad, so it shows the ad it loaded even if a later call
		// replaces this field.
		interstitialAd = ad;
		interstitialAd.setAdUnitId(AD_INTERSTITIAL_UNIT_ID);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (hasWindowFocus()) {
					ad.show();
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Toast.makeText(getApplicationContext(), "Interstitial Ads loading failed",
						Toast.LENGTH_SHORT).show();
			}
		});
		// The load request is built and sent on the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AdRequest interstitialAdRequest = new AdRequest.Builder().build();
				ad.loadAd(interstitialAdRequest);
			}
		});
	}

}
