/*
 * Runs the app's single VPN screen: a play button or a server pick starts the VPN, and a bound
 * VPNConnector reports each service update to UpdateUI, which redraws the icons, traffic and
 * elapsed time. Starting goes through startVPN, which asks Android for VPN consent, then
 * onActivityResult, which turns the saved location index into a profile UUID and starts
 * OpenVpnService with it. Launch and rating counters kept through PrefManager decide when the rate
 * prompt and interstitials may appear. InitAds sets up AdMob, Audience Network and Unity Ads on a
 * timer, and a shared native ad, when loaded, replaces the plain buttons of the connected,
 * disconnect and close dialogs. TabContainer swaps fragments for action bar tabs, tracking the
 * last selected tab in mLastTab.
 */
package app.lorvidor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lorvidor.core.OpenVpnService;
import app.lorvidor.core.ProfileManager;
import app.lorvidor.core.VPNConnector;
import app.lorvidor.fragments.FeedbackFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ErrorReporter;

public class MainActivity extends Activity {

  
    public static final String TAG = "OpenConnect";
	/**
	 * UUID picked in onActivityResult and handed to the service in the "app.openconnect.UUID"
	 * extra.
	 */
	String SelectedUUID ="";

	// Allocate all of our tab containers
	private ArrayList<TabContainer> mTabList = new ArrayList<TabContainer>();
	private TabContainer mConnectionTab;
	private boolean mTabsActive;
	/**
	 * Index of the most recently selected tab; TabContainer compares against it to choose slide
	 * direction, and onSaveInstanceState stores it under "active_tab".
	 */
	private int mLastTab;
	// state of current connection, initialized to closed.
	private OpenVpnService OpenService;
    /**
     * Copied from the service's state on each UpdateUI call.
     */
    private int mConnectionState = OpenVpnService.DISCONNECTED;
    /**
     * Connector to the VPN service; the one built in onCreate unbinds itself after its first
     * update, onResume builds a new one, and onPause unbinds it.
     */
    private VPNConnector mConn;
	private PrefManager prefManager;
	/**
	 * Location list position, persisted as "spiner_index"; onActivityResult reads it: 0 picks any
	 * server at random, 1 to 4 pick at random among the first four UUIDs, and higher values pick
	 * UUID index SpinerIndex-1.
	 */
	private int SpinerIndex=0;
	private InterstitialAd AdmobInterstitialAd;
	private RewardedVideoAd  AdmobRewardAd;
	private AdView mAdView;
	private ActionBar mBar;
	private static final String UnityGameID = "YOUR_UNITY_GAME_ID";
	private static final String FbInPlacementID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	private static final String AdmobInID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	private static final String UnityInPlacementID = "video";
	private static final String UnityRewardPlacementID = "rewardedVideo";
	private static final String AdmobRewardID = "YOUR_ADMOB_REWARDED_UNIT_ID";
	private static final String FbRewardPlacementID = "YOUR_FB_REWARDED_PLACEMENT_ID";
	private static final String NativeAdId = "YOUR_ADMOB_NATIVE_UNIT_ID";
	private static final String AdmobAppID = "YOUR_ADMOB_APP_ID";
	private com.facebook.ads.InterstitialAd FbInterstitialAd;
	private com.facebook.ads.RewardedVideoAd FbRewardedVideoAd;
	/**
	 * Set when the user asks to connect and cleared on the first CONNECTED update, so the
	 * interstitial and connected dialog appear once per request rather than on every stats update.
	 */
	private boolean ConnectCommand = false;
	/**
	 * False on devices with 1024 MB of RAM or less; then a toast and a dimmed play button stand in
	 * for the spin and pulse animations.
	 */
	private Boolean ActiveAnimation;
	private Boolean OnOpen = false;
	private ImageView  PlayButton,ProShield,HighSpeed,LocationSelector;
	private Animation PlayButtonAnim;
	private TextView DownInfo,TimeInfo,UpInfo,LocationView;
	private Dialog LoadingDialog, LocationDialog, RateDialog,DisconnectDialog,ConnectedDialog,CloseDialog;
	private RecyclerView RV;  
	/**
	 * Loaded from "rate_index"; it becomes 420 once the rate button is pressed, and that value
	 * stops ShowRateDialog from showing again.
	 */
	private int RateIndex = 0;
	private UnifiedNativeAd nativeAd = null;
	/**
	 * Set after an interstitial is shown, and by the location window after it calls ShowInAd; when
	 * set, UpdateUI skips the connect-time interstitial.
	 */
	private boolean InAdShown = false;
	/**
	 * 0 until the first ShowInAd call, then 1 (AdMob tried first) or 2 (Audience Network tried
	 * first), swapped on each later call.
	 */
	private int AdNetwork = 0;
	private boolean RequestForDisconnect = false;
	private boolean PusedByAd = false;
	/**
	 * Becomes true from the fourth launch (OpenCount above 3); every ShowInAd call in this class
	 * is behind this flag.
	 */
	private boolean AllowInAd = false;
	/**
	 * Launch count kept in "open_count", incremented once per onCreate.
	 */
	private int OpenCount =0;
	private FirebaseAnalytics mFirebaseAnalytics;
	
	//=========================================================================================================
	
	 public void ShowRewardAd () {
		// nextInt(4) returns 0 to 3, so the Unity branch is taken one time in four and values 0, 1
		// and 2 go to AdMob; a network that is not ready falls through to RewardSequanceAd.
		Random rand = new Random();
		int n = rand.nextInt(4);
		    if (n == 3 ) { // USE UNITY HERE AT 25%
                if (UnityAds.isReady(UnityRewardPlacementID)) {
                    UnityAds.show( this, UnityRewardPlacementID);
                } else {  RewardSequanceAd (); }
			} else { //USE ADMOB THE REST TIME
			  if (AdmobRewardAd.isLoaded()) {
				  AdmobRewardAd.show();
				} else { AdmobRewardAd.loadAd(AdmobRewardID, new AdRequest.Builder().build());
				  RewardSequanceAd (); }
			}
        }
		
	
	 /**
	  * Fallback for the rewarded ad: AdMob if already loaded; otherwise it requests a new AdMob
	  * load and tries Unity, and when neither is ready it closes ConnectedDialog with nothing
	  * shown.
	  */
	 public void RewardSequanceAd () {
		 	if ( AdmobRewardAd.isLoaded()){
                AdmobRewardAd.show();
              } else{
             AdmobRewardAd.loadAd(AdmobRewardID,new AdRequest.Builder().build());
                if (UnityAds.isReady(UnityRewardPlacementID)) {
                    UnityAds.show( this, UnityRewardPlacementID);
                   } else {ConnectedDialog.dismiss();}} 
				   }
				  
				  /**
				   * Fallback chain for interstitials, in the order AdMob, Audience Network, Unity;
				   * each network skipped or found unready gets a new load request so a later call
				   * can find it ready. When none is ready, RequestForDisconnect is cleared, as the
				   * dismiss listeners do after a shown ad.
				   */
				  public void InSequanceAd () {
				  	  if (AdmobInterstitialAd.isLoaded()) {
                           AdmobInterstitialAd.show();
			                 InAdShown = true;
                          } else
				    if (FbInterstitialAd.isAdLoaded() && !FbInterstitialAd.isAdInvalidated())  {
				    	// AdMob was not ready, so a new request starts while the Audience Network
				    	// ad is on screen.
				    	AdmobInterstitialAd.loadAd(new AdRequest.Builder().build()); 
                         FbInterstitialAd.show(); 
					   InAdShown = true;
                         } else 
				    { FbInterstitialAd.loadAd();
				    	  AdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
                          if (UnityAds.isReady(UnityInPlacementID)) {
                		 	UnityAds.show(MainActivity.this,UnityInPlacementID);
					          InAdShown = true;
                           }    
                        else { if (RequestForDisconnect) { RequestForDisconnect=false;}  } } }
				  
				 public void ShowInAd () {
					 // AdMob's interstitial is made on the UI thread after Facebook's, so while it is
					 // missing the ads are not ready yet.
					 if (AdmobInterstitialAd == null) {return;}
					 	 Random rd = new Random();
				   // FIRST RUN PICKS ADMOB OR FB AT RANDOM, THEN ALTERNATES
				   if (AdNetwork ==0) { //FIRST RUN
					
					     AdNetwork= rd.nextInt(2); //RETURN 0 OR 1
					   AdNetwork= AdNetwork+1; //INCMENT RETURNED VALUE 
					   } else 
					   if (AdNetwork ==1) {AdNetwork = 2;} else 
					   if (AdNetwork ==2) {AdNetwork = 1;}
				   
					   // Example: the first call draws 1, so AdNetwork becomes 2 and Audience
					   // Network is tried; the next call sets 1 and tries AdMob. A miss on either
					   // goes to InSequanceAd, which starts again from AdMob.
					   if (AdNetwork==1) {
					     	if (AdmobInterstitialAd.isLoaded()) {
                               AdmobInterstitialAd.show();
			                     InAdShown = true;
                              } else {InSequanceAd ();}} else 
					  	   if (AdNetwork==2) {
					  	if (FbInterstitialAd.isAdLoaded() && !FbInterstitialAd.isAdInvalidated() ) {
					           FbInterstitialAd.show(); 
					               InAdShown = true;
						   } else {  InSequanceAd (); }}  
						 
				 }
	//=========================================================================================================
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		  OnOpen = true; // SHOULD BE CALLED BEFORE ANY USE OF UpdateUI
		// The header image is chosen by the physical screen height, heightPixels divided by ydpi:
		// 1920 px at 480 dpi gives 4.0 in and the smaller header, 2160 px gives 4.5 in and the
		// small header, and 5 in or more keeps the layout's default.
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double heightInches = (double) dm.heightPixels / dm.ydpi;
        if (heightInches < 4.5) {
          ((ImageView) findViewById(R.id.header)).setImageResource(R.drawable.top_header_smaller);
        } else if (heightInches < 5) {
          ((ImageView) findViewById(R.id.header)).setImageResource(R.drawable.top_header_small);
        } 
       
         
        
		mBar = getActionBar();
		
		mBar.hide();
		// Full-screen loading cover shown at once; the timer below dismisses it after a fixed 2000
		// ms, whatever else is still loading.
		LoadingDialog = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LoadingDialog.setContentView(R.layout.loading_window);
        LoadingDialog.show();
		
		//UPDAE STATUSBAR COLOR
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
     Window window = getWindow();

     // clear FLAG_TRANSLUCENT_STATUS flag:

     window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

     // finally change the color
     
     window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
     window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
     
    }
			  
			  
			  Timer timer = new Timer();    
        timer.schedule(new TimerTask(){
        
        @Override
            public void run() {
                LoadingDialog.dismiss();
             }},2000);
						
			  
		 PlayButton = findViewById(R.id.play);
		 DownInfo = findViewById(R.id.down_info);
		 TimeInfo = findViewById(R.id.time_info);
		 UpInfo = findViewById(R.id.up_info);
		 LocationSelector = findViewById(R.id.location_selector);
		 LocationView = findViewById(R.id.location_view);
		 ProShield = findViewById(R.id.pro_shield);
		 HighSpeed = findViewById(R.id.high_speed);
		 //DECIDING ANIMATIONS USAGE
		  ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo(); 
activityManager.getMemoryInfo(memoryInfo); 
		// totalMem is in bytes, so dividing twice by 1024 gives MB: a device reporting 1073741824
		// bytes yields 1024 and gets no animations, one with 2 GB yields 2048 and gets them.
		long ramMb = memoryInfo.totalMem/1024/1024; //RAM SIZE
		if (ramMb <= 1024) { 
		 ActiveAnimation = false;
		} else {ActiveAnimation = true;}
		
		// The ad SDKs are initialised 1 s after creation on the timer thread. ShowInAd shows nothing
		// before then. ShowRewardAd and the dialogs dereference the ad objects created there, so they
		// depend on this having run.
		Timer timer2 = new Timer();    
        timer2.schedule(new TimerTask(){
        
        @Override
            public void run() {
                InitAds ();
             }},1000);
						
					
		
		// The profile list is emptied before one profile is created for each entry of Server_IPS.
		ProfileManager.mProfiles.clear();
		
		// Sized to Server_IPS so that index i holds the UUID of the profile made from IP i;
		// onActivityResult indexes into this array.
		DataManager.Server_UUIDS = new String[DataManager.Server_IPS.length]; 
	
		// ADDING THE VPN PROFILES AND SAVE THEIR UUIDS ====================================================
		for (int i=0 ; i < DataManager.Server_IPS.length; i++) {
		FeedbackFragment.recordProfileAdd(getBaseContext()); //Feed BackFrag
				 //============= GETTING THE UUIDS =============
				 DataManager.Server_UUIDS[i] = ProfileManager.create(DataManager.Server_IPS[i]).getUUID().toString();
					
		}	// FOR LOOP END -----------------------------------------------------
		
		// This first connector only feeds UpdateUI and restores the location once; it passes false
		// where the onResume connector passes true.
		mConn = new VPNConnector(this, false) {
			@Override
			public void onUpdate(OpenVpnService service) {
				OpenService = service;
				UpdateUI(service);
			
			// OnOpen limits this block to the first service update after onCreate. This connector is
			// then unbound, and the one bound in onResume refreshes the UI.
			if (OnOpen) {
			 if (OpenService.getConnectionState() == OpenVpnService.CONNECTED) {
			  //SHOW location when 
			   prefManager = new PrefManager(getBaseContext(), "app_data", "read");
			   SpinerIndex = prefManager.ReadInt("spiner_index");	
			 	} else {
			  //DO THIS WHEN DISCONNECTED
			   prefManager = new PrefManager(getBaseContext(), "app_data", "edit");
			   SpinerIndex =0;
			prefManager.SaveIntData("spiner_index", SpinerIndex); }
				
				LocationView.setText(DataManager.Server_NameS[SpinerIndex]);
				OnOpen =false;
				unbind();
			   }}
			
		}; //END VPN UTILITES
	
	
	// The location icon opens the server list; picking an entry there also starts connecting.
	LocationSelector.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1)  {
	//show Country_Drop_Down_Menu
	ShowLocationsWindow();
	}});
	
	PlayButton.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
	// State 5 (connected) opens the disconnect dialog. Any other state, or no service bound yet,
	// starts a connection.
	if (OpenService != null && OpenService.getConnectionState() == OpenVpnService.CONNECTED) {
	Disconnect();
	}
	else {
		// IF NOT CONNECTED TRY START VPN
		
		ConnectCommand = true;
	   	if (ActiveAnimation) {
	   	PlayButtonAnimation(1);
	   	} 
	  	else {
        	Toast.makeText(getBaseContext(),"Wait Connecting!",Toast.LENGTH_LONG).show();}
        	startVPN();
	   }}});
	  
	  // Both counters are read first, then open_count is incremented and written back; every
	  // onCreate counts, including recreations of the activity.
	  prefManager = new PrefManager(getBaseContext(), "app_data", "read");
	  		OpenCount = prefManager.ReadInt("open_count");	
	  			RateIndex = prefManager.ReadInt("rate_index");
			OpenCount = OpenCount + 1;	
	   prefManager = new PrefManager(getBaseContext(), "app_data", "edit");
	  		 prefManager.SaveIntData("open_count", OpenCount);
	  		 // Above 3 means the fourth and later launches.
	  		 if (OpenCount>3 ) {
	  		 	 AllowInAd = true;
	  		 }
	
	
//ADD  UNITY HERE
UnityAds.initialize(this, UnityGameID, new UnityAdsListener());
		
		FeedbackFragment.recordUse(this, false);
		
		}
//=================== END ONCREATE ====================================		
	
	
	
	   private class UnityAdsListener implements IUnityAdsListener {
        	@Override
        	public void onUnityAdsReady(String zoneId) {
            	// We are not going to use this method
				
        	}

        	@Override
        	public void onUnityAdsStart(String zoneId) {
			// We are not going to use this method
				
        	}

    @Override
        public void onUnityAdsFinish(String zoneId,
        UnityAds.FinishState result) {
        
        // Only a completed view turns the high-speed icon on; skipped or failed videos leave it
        // unchanged, matching AdMob's onRewardedVideoCompleted below.
        if (result ==  UnityAds.FinishState.COMPLETED) {
       // WHAT SHOULD BE DONE WHEN REWARD SHOWED COMPLETELY AT END
       HighSpeed.setImageResource(R.drawable.high_speed);
//END REWARDED AD CALLBACK
        }}

   
        	@Override
        	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
				
        	}
    }
//===================================================================
	
	
	
public void InitAds () {

//FACEBOOK AD PART
    AudienceNetworkAds.initialize(MainActivity.this);
// Audience Network objects are created on the calling thread, the timer thread when started from
// onCreate; the AdMob part, which also loads the banner view, is posted to the UI thread below.
FbInterstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this,FbInPlacementID);
FbInterstitialAd.setAdListener(new InterstitialAdListener() {
@Override
public void onAdLoaded(Ad p1) {
	
}
@Override
public void onError(Ad p1, AdError p2)
{
}


@Override
public void onAdClicked(Ad p1) {
}

@Override
public void onLoggingImpression(Ad p1) {
}


public void onInterstitialDisplayed(Ad p1) {
}

@Override
public void onInterstitialDismissed(Ad p1) {
// After each dismissal a fresh ad is requested so the next ShowInAd or InSequanceAd can find one
// loaded; the AdMob interstitial's onAdClosed does the same.
FbInterstitialAd.loadAd();
if (RequestForDisconnect) {RequestForDisconnect=false;  }
}
});

	FbInterstitialAd.loadAd();
	//============================================= Now Loading Admob Init ====
	
	//ADMOB INTERSTITIAL -- runs on the UI thread
	
	runOnUiThread(new Runnable() {
		public void run() { 
		
			// MobileAds is initialised before the interstitial and rewarded objects are created in
			// the same runnable.
			MobileAds.initialize(getBaseContext(),AdmobAppID);
			
					AdmobInterstitialAd = new InterstitialAd(getBaseContext());
					AdmobInterstitialAd.setAdUnitId(AdmobInID);
					AdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
					AdmobInterstitialAd.setAdListener( new AdListener() {
					@Override
					public void onAdClosed()
					{
						AdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
						if (RequestForDisconnect) {RequestForDisconnect=false;  }
					}

					@Override
					public void onAdFailedToLoad(int p1)
					{
					}

					@Override
					public void onAdOpened()
					{
					}

					@Override
					public void onAdClicked() {
					}

					@Override
					public void onAdLeftApplication()
					{
					} 

					@Override
					public void onAdLoaded() {
					}
					});
			//ADMOB REWARD INITIALIZATION
				
					AdmobRewardAd = MobileAds.getRewardedVideoAdInstance(getBaseContext());
					AdmobRewardAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
         @Override
          public void onRewarded(RewardItem reward) {
          }
          @Override
          public void onRewardedVideoStarted() {
			
          }
   
     
          @Override
          public void onRewardedVideoAdClosed() {
            AdmobRewardAd.loadAd(AdmobRewardID,new AdRequest.Builder().build());
          
          }
        
          @Override
          public void onRewardedVideoAdLeftApplication() {
           }
      
          @Override
          public void onRewardedVideoAdFailedToLoad(int errorCode) {
          }
        
          @Override
          public void onRewardedVideoAdLoaded() {
          }
      
          @Override
          public void onRewardedVideoAdOpened() {
          }
     
          @Override
          public void onRewardedVideoCompleted() {
         	// Completing the AdMob rewarded video grants the same high-speed icon as a completed
         	// Unity video.
         	HighSpeed.setImageResource(R.drawable.high_speed);
          }
       });
	    // First rewarded load; onRewardedVideoAdClosed requests the next one after each show.
	    AdmobRewardAd.loadAd(AdmobRewardID,new AdRequest.Builder().build());
        
		
	//ADMOB BANNER INITALIZATION AND LOAD -------------
	mAdView = findViewById(R.id.adView);
	mAdView.loadAd(new AdRequest.Builder().build());
	// Started once AdMob is set up; the loaded ad lands in nativeAd for the three dialogs to use.
	LoadNativeAd ();
	}});
	}
//==================== END INTERSTITIAL ===================================================================


	


public void ShowLocationsWindow() {
		// A new dialog and adapter are built each time the list opens.
		LocationDialog = new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LocationDialog.setContentView(R.layout.location_window);
			RV = LocationDialog.findViewById(R.id.rv);
				RV.setLayoutManager(new LinearLayoutManager(MainActivity.this));
					 // The clicked position becomes SpinerIndex and is saved, then connection
					 // starts with the same steps as the play button.
					 RV.setAdapter(new LocationRecyclerAdapter(DataManager.Server_NameS,DataManager.FlagIds,new LocationRecyclerAdapter.OnItemListener() {
						@Override
						public void OnItemClick(int position) {
								
						prefManager = new PrefManager(getBaseContext(), "app_data", "edit");
					
						SpinerIndex = position;
						prefManager.SaveIntData("spiner_index", SpinerIndex);
						LocationDialog.dismiss();
						// The label shows Server_NameS at the picked position.
						LocationView.setText(DataManager.Server_NameS[SpinerIndex]);
				        ConnectCommand = true;
				     	if (ActiveAnimation) {
				      	 PlayButtonAnimation(1);
					 	  } 
	 			    else 	{
			            Toast.makeText(getBaseContext(),"Wait Connecting!",Toast.LENGTH_LONG).show();
						}
					startVPN();
						}
					
						}));
   
    //Try Start Loading AdView -------------
	AdView banner = LocationDialog.findViewById(R.id.lc_banner);
	banner.loadAd(new AdRequest.Builder().build());
		//AdView End ------------------
			LocationDialog.show();
			
			
			//SHOW ADS
			if (AllowInAd) {
				// When interstitials are allowed, one is tried as the list opens; InAdShown is
				// then set so UpdateUI does not show another on connect.
				ShowInAd();
				InAdShown = true;
			}
	
	}




	public void Rate ()  {
		String appPackageName = getPackageName();
		try
		{
			// The market: scheme is handled by an installed store app; when none can take it,
			// ActivityNotFoundException sends the user to the web store page instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		}
		catch (ActivityNotFoundException anfe)
		{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}


    public boolean ShowRateDialog (final int call_index) {
	// Returns true only when the dialog is shown, which needs at least two launches and RateIndex
	// not 420. Example: second launch, never rated, shows it; after the rate button saves 420,
	// every later call returns false.
	if (OpenCount >= 2) { //RETURN FALSE UNTIL THE APP WAS OPENED TWICE
	 if (RateIndex !=420) { //IF INDEX SAVED RETURN FALSE
	RateDialog = new Dialog(MainActivity.this);
	RateDialog.setContentView(R.layout.rating_window);
	Button RateButton = RateDialog.findViewById(R.id.btn_rt);
	TextView btn_later = RateDialog.findViewById(R.id.btn_later);
	RateButton.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
	//SAVE DATA HERE
	   prefManager = new PrefManager(getBaseContext(), "app_data", "edit");
		// Saved so later launches read 420 in onCreate and never prompt again.
		prefManager.SaveIntData("rate_index", 420);
		RateIndex =420;
		RateDialog.dismiss();
		Rate();
		}});
	btn_later.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
		RateDialog.dismiss();
			// call_index 1 comes from onBackPressed, so "later" also closes the activity as back
			// would have; 0 comes from the disconnect buttons and only dismisses.
			if (call_index==1) {finish();}
	}});
	
	 // Not cancelable, so only the two buttons can close it.
	 RateDialog.setCancelable(false);
	RateDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));	
	RateDialog.show();
		 return true;
		} // if RateIndex !=420 END
		}// if OpenCount >= 2 END
	
		return false;
		 }

	public void Disconnect()  {
	DisconnectDialog = new Dialog(MainActivity.this);
	DisconnectDialog.setContentView(R.layout.disconnect_window);
		Button cd_btn = DisconnectDialog.findViewById(R.id.btn_dscnt);
		Button cl_btn = DisconnectDialog.findViewById(R.id.btn_cncl);
	// With a native ad loaded, the plain buttons are hidden and the ad view's own buttons, wired
	// in mode 1, act as Disconnect and Cancel.
	if (nativeAd !=null) {
	cd_btn.setVisibility(View.GONE);
	cl_btn.setVisibility(View.GONE);
	FrameLayout frameLayout = DisconnectDialog.findViewById(R.id.dscnt_ad);
    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
               .inflate(R.layout.ntv_adview, null);
   populateUnifiedNativeAdView(nativeAd,adView,1);
   frameLayout.removeAllViews();
   frameLayout.addView(adView);
	} else {
		cd_btn.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View p1) {
		// Stops the VPN through the connector's service, then offers the rate prompt.
		mConn.service.stopVPN();
		ShowRateDialog(0);
		DisconnectDialog.dismiss();
		
		}});
	cl_btn.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
		DisconnectDialog.dismiss();
	}});}
	
	DisconnectDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));	
	DisconnectDialog.setCancelable(false);
	DisconnectDialog.show();
	}// DISCONNECT COMMAND END

	
public void LoadNativeAd () {	
	// Each loaded ad replaces nativeAd after destroying the previous one; a failed load leaves the
	// old ad in place, so dialogs may show it again.
	AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, NativeAdId);
  builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    	
       if (nativeAd != null) {
        		nativeAd.destroy();
        		nativeAd =null;
      		}
       nativeAd = unifiedNativeAd;
			
  }
   });
		
		// Video assets in native ads start muted.
		VideoOptions videoOptions = new VideoOptions.Builder()
		.setStartMuted(true)
		.build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions)
				.build();

		builder.withNativeAdOptions(adOptions);

		AdLoader adLoader = builder.withAdListener(new AdListener() {
		@Override
		public void onAdFailedToLoad(int errorCode) {
		  
		}
		 }).build();

adLoader.loadAd(new AdRequest.Builder().build() );

	}

	

	 /**
	  * mode says which dialog hosts the view: 0 the connected dialog, 1 the disconnect dialog, 2
	  * the close dialog. Each mode relabels and wires the ad view's two buttons to dismiss that
	  * dialog, and most of them request a new native ad. A null ad returns before any wiring.
	  */
	 private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView, int mode) {
    if (nativeAd == null ) {
			return;
		}
		
  TextView hi_speed_btn = adView.findViewById(R.id.hi_speed_btn);
  TextView nrml_btn = adView.findViewById(R.id.nrml_btn);
  if (mode == 0) {
  hi_speed_btn.setOnClickListener (new OnClickListener() {
  @Override
  public void onClick(View p1) {
  // Shows the rewarded ad, closes the dialog and requests a new native ad for the next dialog that
  // needs one.
  ShowRewardAd ();
  ConnectedDialog.dismiss();
  LoadNativeAd ();
  }});
  nrml_btn.setOnClickListener(new OnClickListener() {
  @Override
  public void onClick(View p1) {
  ConnectedDialog.dismiss();
  LoadNativeAd ();
   }}); 
   } else 
   if (mode ==1) { 
  hi_speed_btn.setText("DISCONNECT");
   nrml_btn.setText("CANCEL");
    hi_speed_btn.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
		mConn.service.stopVPN();
		ShowRateDialog(0);
		DisconnectDialog.dismiss();
       LoadNativeAd ();
		}});
	nrml_btn.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
		DisconnectDialog.dismiss();
		LoadNativeAd ();
	}});} else 
	if (mode ==2) {
  hi_speed_btn.setText("CLOSE");
   nrml_btn.setText("STAY");
    hi_speed_btn.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
    // Closing the activity needs no new native ad.
    finish();
     }});
	nrml_btn.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View p1) {
		CloseDialog.dismiss();
		LoadNativeAd ();
		}});}
	
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
       adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        nativeAd.getVideoController();
    
	}


   /**
    * Runs a single ping to the host and blocks the calling thread until it exits; true only when
    * the exit status is 0. Throws if the process cannot start or the wait is interrupted.
    */
   public boolean isConnected() throws InterruptedException, IOException
    {       
    String command = "ping -c 1 google.com";
      return (Runtime.getRuntime().exec (command).waitFor() == 0);
    
    }
  
		


//===============================================================================
/**
     * Build and show the dialog shown after the connection is established,
     * offering the high speed (rewarded ad) option or a native ad.
     */
   public void ShowConnectedDialog() {
   // A new connected dialog is built on each call.
   ConnectedDialog = new Dialog(MainActivity.this);
	ConnectedDialog.setContentView(R.layout.connected_window);
	
	// From the fourth launch the high-speed option shows an unticked icon and is earned through a
	// rewarded ad; on earlier launches the main screen's high-speed icon is turned on directly.
	if (OpenCount>3) {
	ImageView his_tick = ConnectedDialog.findViewById(R.id.hi_speed_icon);
	his_tick.setImageResource(R.drawable.nottick);
	} else {
	  // when the open count not reached 3 
	  HighSpeed.setImageResource(R.drawable.high_speed);
	}
     // With a native ad the mode 0 buttons are used; otherwise the plain buttons are shown and
     // wired the same way, without requesting a new native ad.
     if (nativeAd !=null ) {
      FrameLayout frameLayout = ConnectedDialog.findViewById(R.id.ad_layout);
    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
               .inflate(R.layout.ntv_adview, null);
  
    populateUnifiedNativeAdView(nativeAd,adView,0);
   frameLayout.removeAllViews();
   frameLayout.addView(adView);
   } else {
   
   	Button hi_btn = ConnectedDialog.findViewById(R.id.btn_actv);
	Button n_btn = ConnectedDialog.findViewById(R.id.btn_skp);
	hi_btn.setVisibility(View.VISIBLE);
	n_btn.setVisibility(View.VISIBLE);
	
      
        
   hi_btn.setOnClickListener (new OnClickListener() {
   @Override
   public void onClick(View p1) {
   ShowRewardAd ();
   ConnectedDialog.dismiss();
   }});
   
   n_btn.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View p1) {
   ConnectedDialog.dismiss();
   }});
   
   }
   
   ConnectedDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));	
    ConnectedDialog.setCancelable(false);
    ConnectedDialog.show();
    }
//=========================================================================


    /**
     * Update the UI from the service's connection state and traffic stats.
     */
    public void UpdateUI(OpenVpnService service) {
	
	 int state = service.getConnectionState();
	 // Started on every update; onPause stops it through mConn.stopActiveDialog.
	 service.startActiveDialog(MainActivity.this);
       if (mConnectionState != state) {
            mConnectionState = state;
          }
//----------------------------------- CHANGE INFO WHEN CONNECTED ----------------------------------
          if (mConnectionState == OpenVpnService.CONNECTED) {
          	// Runs only on the first CONNECTED update after a connect request, since
          	// ConnectCommand is cleared inside.
          	if (ConnectCommand) {
          		if (!ActiveAnimation) {
        	PlayButton.setImageAlpha(255);
        } 
	
	 	PlayButton.setEnabled(true);
		ProShield.setImageResource(R.drawable.sheild);
		ConnectCommand =false;
		
		//SHOW ADS (INTERSTITIAL) HERE
		if (!InAdShown) {
			if (AllowInAd) {
			 ShowInAd ();
			}
		}
		
		ShowConnectedDialog();
          	}
	
          	// Runs on every CONNECTED update: the pause icon is set, the pulse restarts and the
          	// traffic text is refreshed.
          	PlayButton.setImageResource(R.drawable.puse);
          	if (ActiveAnimation) {
          		PlayButtonAnimation(0); 
          	}
	
			// Each text shows the per-second figure from deltaStats, then the running total from
			// newStats; received bytes go to the down field and sent bytes to the up field.
			DownInfo.setText(OpenVpnService.humanReadableByteCount(mConn.deltaStats.rxBytes,true)+"/s" +"\n"+OpenVpnService.humanReadableByteCount(mConn.newStats.rxBytes,false));
			
			TimeInfo.setText(OpenVpnService.formatElapsedTime(service.startTime.getTime()));
			
			UpInfo.setText(OpenVpnService.humanReadableByteCount(mConn.deltaStats.txBytes,true)+"/s" +"\n"+OpenVpnService.humanReadableByteCount(mConn.newStats.txBytes,false));
          } else 
      //------------------------------------- UI TO DISCONNECTED STATT ---------------------------------
          if (mConnectionState == OpenVpnService.DISCONNECTED) {
    		
    	// States other than CONNECTED and DISCONNECTED leave the screen as it was.
    	PlayButton.setImageResource(R.drawable.play);
		ProShield.setImageResource(R.drawable.shield_off);
		HighSpeed.setImageResource(R.drawable.high_speed_off);
		PlayButton.setEnabled(true);
    	if (!ActiveAnimation) {
    		PlayButton.setImageAlpha(255);
    	}
          		}
       
    }//============== END UPDATE UI ===============================
    
   
    	
/**
 * AiD 1 spins the button while connecting; AiD 0 pulses it once connected or after consent is
 * refused.
 */
public void PlayButtonAnimation (int AiD) {
  
  if (AiD ==0) {
	 // AiD 0 is the connected pulse: 2% growth pivoted at the bottom centre, 500 ms each way.
	 // It repeats in reverse, so it grows and shrinks.
	 PlayButtonAnim = new ScaleAnimation(
        1f, 1.02f, // Start and end values for the X axis scaling
        1f, 1.02f, // Start and end values for the Y axis scaling
        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
        Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
    PlayButtonAnim.setDuration(500);
	PlayButtonAnim.setRepeatCount(Animation.INFINITE); // animation repeat count
    PlayButtonAnim.setRepeatMode(Animation.REVERSE);
	 
		} else 
	 		if (AiD == 1) {
			 // One full turn about the button's centre every 500 ms, restarting from 0 on each
			 // repeat.
			 PlayButtonAnim = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    PlayButtonAnim.setDuration(500);
 	PlayButtonAnim.setRepeatCount(Animation.INFINITE); // animation repeat count
    
	 }
	PlayButton.startAnimation(PlayButtonAnim);
}
					 
	private void reportBadRom(Exception e) {
    
        // The config change is global, so the bad-ROM dialog texts also apply to later ACRA
        // reports; the "cause" tag marks where the report came from.
        ACRAConfiguration conf = ACRA.getConfig();
        conf.setResDialogText(R.string.bad_rom_text);
        conf.setResDialogCommentPrompt(R.string.bad_rom_comment_prompt);
        ACRA.setConfig(conf);

        ErrorReporter reporter = ACRA.getErrorReporter();
        reporter.putCustomData("cause", "reportBadRom");
		
        reporter.handleException(e);
    }
	
	public void showMessage(String ms) {
    Toast.makeText(getApplicationContext(), ms, Toast.LENGTH_SHORT).show(); 
	
}

private void startVPN() {
 	Intent startVpn = null;
        try {
            // prepare returns an Intent when the user must still grant VPN consent and null when
            // consent is already given; an exception here is reported and nothing starts.
            startVpn = VpnService.prepare(this);
        } catch (Exception bug) {
        
            reportBadRom(bug);
            return;
        }
        if (startVpn != null) {
            try {
				
                startActivityForResult(startVpn, 0);
				
				
            } catch (Exception activityNotFound) {
    
                reportBadRom(activityNotFound);
                return;
            }
        } else {

            // With consent already given, onActivityResult is called directly so both paths share
            // the same start code.
            onActivityResult(0, Activity.RESULT_OK, null);
		
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // The consent result is passed on as this activity's own result.
        setResult(result);
        if (result == Activity.RESULT_OK) {
         
		// The button stays disabled while connecting, until UpdateUI re-enables it on CONNECTED or
		// DISCONNECTED; without animations it is dimmed to alpha 100 of 255.
		PlayButton.setEnabled(false);
		 if (!ActiveAnimation) {
		 	PlayButton.setImageAlpha(100);
		 }
         // Examples: SpinerIndex 0 picks any UUID; 3 picks at random among indices 0 to 3; 6 picks
         // index 5.
         if (SpinerIndex ==0) {
       
		//RANDOM SELECTION STARTS HERE
		Random g = new Random();
		int index = g.nextInt(DataManager.Server_UUIDS.length);
		 SelectedUUID = DataManager.Server_UUIDS[index];	
		} else if (SpinerIndex >0  &&  SpinerIndex <5 ) {
			Random g = new Random();
		 SelectedUUID = DataManager.Server_UUIDS[g.nextInt(4)]; //RANDOM AMONG THE FIRST FOUR SERVERS
		} else { //CONNECT DIRECTLY TO THE SELECTED SERVER
			SelectedUUID = DataManager.Server_UUIDS[SpinerIndex-1];
		}	
		
 		Intent intent = new Intent(getBaseContext(), OpenVpnService.class);
			// The service reads the profile to connect with from this extra.
			intent.putExtra("app.openconnect.UUID", SelectedUUID);
 		startService (intent);

        } else {  //WHEN ANIMATION ENABLED
			// Consent was refused, so the connecting spin is replaced by the pulse.
			if (ActiveAnimation) {
			PlayButtonAnimation(0);
			}
		}
    }
	
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("active_tab", mLastTab);
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        // A new connector is bound on each resume, pairing with the unbind in onPause; its updates
        // only call UpdateUI and skip the launch-time location restore.
        mConn = new VPNConnector(this, true) {

            @Override
            public void onUpdate(OpenVpnService service) {
                OpenService = service;
		
               UpdateUI(service);
           
            }
        };
    }
	
	public void CatchProfile() {

	}		
   
    @Override
    protected void onDestroy() {
       //DESTROY THE FACEBOOK ADS

      if (FbInterstitialAd != null) {
            // The Audience Network and native ad objects are released before the activity is torn
            // down.
            FbInterstitialAd.destroy();
        }
		
		if (nativeAd !=null) {
        		nativeAd.destroy();
      		}
        super.onDestroy();
	  
    }
	

    @Override
    protected void onPause() {
      
	  // Stops the dialog started by UpdateUI and unbinds; mConn is always set by then, because
	  // onResume runs before any onPause.
	  mConn.stopActiveDialog();
        mConn.unbind();
        super.onPause();
    }
	
	
	public void onBackPressed() {
		// The rate prompt takes priority; only when it is not shown do the interstitial and close
		// dialog follow. Back never calls super here, so the activity stays open until a close
		// button calls finish.
		if (!ShowRateDialog(1)) {
			 	//SHOW ADS (INTERSTITIAL) HERE
			if (AllowInAd){ 
			ShowInAd ();
			}
		CloseDialog = new Dialog(MainActivity.this);
		CloseDialog.setContentView(R.layout.close_window);
		Button close_btn = CloseDialog.findViewById(R.id.btn_close);
		Button stay_btn = CloseDialog.findViewById(R.id.btn_stay);
		 if (nativeAd !=null ) {
		 close_btn.setVisibility(View.GONE);
		 stay_btn.setVisibility(View.GONE);
		 FrameLayout frameLayout = CloseDialog.findViewById(R.id.ad_bye);
    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
               .inflate(R.layout.ntv_adview, null);
   populateUnifiedNativeAdView(nativeAd,adView,2);
   frameLayout.removeAllViews();
   frameLayout.addView(adView);
    } else {
		close_btn.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View p1) {
			finish();
  		}});
		stay_btn.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View p1) {
			CloseDialog.dismiss();
			}});}
			
			CloseDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));	
            CloseDialog.show();
	}
	}

/**
 * Ties one action bar tab to a fragment shown in android.R.id.content; mActive records whether
 * that fragment is attached, so it is removed only when it is attached.
 */
protected class TabContainer implements ActionBar.TabListener {
		// Tab identifier
		public int idx;
		// Tab object
		public ActionBar.Tab tab;
		// Fragment creator
		private Fragment mFragment;
		// Tab's current state
		private boolean mActive;

		/**
		 * Create a new TabContainer object.
		 * 
		 * @param idx
		 *            Tab identifier
		 * @param title
		 *            Resource identifier for tab title
		 * @param frag
		 *            Fragment object to add
		 */
		public TabContainer(int idx, int title, Fragment frag) {
			this.idx = idx;
			this.mFragment = frag;
			// The action bar must exist when a tab is created.
			this.tab = getActionBar().newTab().setText(title).setTabListener(
					this);
		}

		/**
		 * Replace the current fragment in this tab with a new one.
		 * 
		 * @param title
		 *            Resource identifier for tab title
		 * @param frag
		 *            Fragment object to add
		 */
		public void replace(int title, Fragment frag) {
			// An attached old fragment is removed before the new one is stored.
			if (mActive) {
				getFragmentManager().beginTransaction().remove(mFragment)
						.commit();
			}
			mFragment = frag;
			tab.setText(title);
			// Only the current tab shows the new fragment at once, with a fade; other tabs attach
			// it when next selected.
			if (idx == mLastTab) {
				getFragmentManager().beginTransaction().setCustomAnimations(
						R.animator.fade_in, R.animator.fade_out).replace(
						android.R.id.content, mFragment).commit();
				mActive = true;
			} else {
				mActive = false;
			}

		}

		@Override
		public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft) {
			// Example: moving from tab 2 to tab 0 uses the slide-right animations, and from 0 to 2
			// the slide-left ones; reselecting the same index or having mTabsActive false adds no
			// custom animation.
			if (mTabsActive) {
				if (idx < mLastTab) {
					ft.setCustomAnimations(R.animator.fragment_slide_right_enter,
							R.animator.fragment_slide_right_exit);
				} else if (idx > mLastTab) {
					ft.setCustomAnimations(R.animator.fragment_slide_left_enter,
							R.animator.fragment_slide_left_exit);
				}
			}
			// Recorded before the replace so the next selection compares against this tab.
			mLastTab = idx;
			ft.replace(android.R.id.content, mFragment);
			mActive = true;
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			if (mActive) {
				// Cleared here so a later replace does not remove the fragment a second time.
				ft.remove(mFragment);
				mActive = false;
			}
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

     
    }

}

	
}
