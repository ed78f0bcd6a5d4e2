/*
 * Hosts the libGDX game as the Android activity and bridges it to platform services, implementing
 * the game's listener interfaces so the game can start Google or Twitter sign-in, buy an in-app
 * item, toggle a bottom banner and show a full-screen interstitial. onCreate computes the screen
 * scale first because AddBannerLayout hands it to the game constructor. Sign-in, the stored
 * premium flag, billing and the interstitial are all prepared before the layout is built. Sign-in
 * and purchase screens report back through onActivityResult, which fills the shared profile fields
 * and flags that the game polls through the getters. Banner and interstitial requests from the
 * game are moved to the UI thread through the Handler or runOnUiThread.
 */
package com.zenvirix.abcchallenge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zenvirix.abcchallenge.Utils.AdHandler;
import com.zenvirix.abcchallenge.Utils.ControlInterstitialAd;
import com.zenvirix.abcchallenge.Utils.GameEventListener;
import com.zenvirix.abcchallenge.util.IabHelper;
import com.zenvirix.abcchallenge.util.IabResult;
import com.zenvirix.abcchallenge.util.Inventory;
import com.zenvirix.abcchallenge.util.Purchase;

public class AndroidLauncher extends AndroidApplication implements GameEventListener,ControlInterstitialAd,AdHandler {
  private static final String TAG = "GoogleActivity";

 
  private static final String AD_UNIT_ID_BANNER = "ca-app-pub-0000000000000000/0000000000";
  private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";
  private GoogleSignInClient mGoogleSignInClient;
  /**
   * Request codes that let onActivityResult tell the Google and Twitter sign-in results apart from
   * the billing result under RC_REQUEST.
   */
  private static final int RC_SIGN_IN = 9001;
  private static final int RC_SIGN_IN_TWITTER = 1107;
  private FirebaseAuth mAuth;
  /**
   * Chooses the branch calculatorScale takes; it starts true, so the portrait sizes are used.
   */
  Boolean isPortrait = true;
  /**
   * Virtual camera size and axis scale factors computed by calculatorScale and handed to the game
   * constructor in AddBannerLayout.
   */
  float cameraWidth;
  float cameraHeight;
  double screenWidth = 0;
  double screenHeight = 0;
  float scaleX = 1f;
  float scaleY = 1f;
  float scale = 1f;
  private Intent intentTwitter;

  /**
   * Profile fields shared by Google and Twitter sign-in: whichever login finishes last overwrites
   * them, and both sets of getters read the same fields.
   */
  public String fullname;
  public String token;
  public String secret;
  public String id;
  public boolean isloggintt;
  public boolean isloggingg;
  /**
   * Set when a sign-in fails or is cancelled and reset at the start of each login attempt.
   */
  public boolean iscancel;
  private ABCChallenge game;
  /**
   * Last banner visibility the game asked for (1 shown, 0 hidden); onAdLoaded re-applies it, so a
   * banner that loads after a hide request stays hidden.
   */
  public int bannerState;
  int tam1;
  public int temp;
  String android_id;
  String device_name ;
  public static AdView adView;
  AndroidApplicationConfiguration config;
  private boolean checkvideo;
  public String avatarUrl;
  public String email;
  /**
   * Time in milliseconds of the last interstitial shown, 0 until the first one; showInterstital
   * spaces shows by it.
   */
  long interstitial_TimeLastShow;
  /**
   * Cached ownership of the current SKU_PREMIUM item, read from and written to the activity's
   * preferences with the SKU code as the key.
   */
  boolean mIsPremium=false;
  IabHelper mHelper;
  static final int RC_REQUEST = 10001; // arbitrary request code for the purchase
  /**
   * Product code for purchases; F_Purchase replaces it, which also changes the preferences key
   * that loadData and saveData use.
   */
  static String SKU_PREMIUM="oneusd";





  /**
   * Created during construction on the main thread, so its messages run there and showAd can be
   * called from another thread: what 0 hides the banner, 1 shows it, and any other value is
   * ignored.
   */
  @SuppressLint("HandlerLeak")
  Handler handler = new  Handler () {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what){
        case 0:{
          adView.setVisibility(View.GONE);
          bannerState = 0;
          break;
        }
        case 1:{
          adView.setVisibility(View.VISIBLE);
          bannerState = 1;
          break;
        }
        default:
          break;
      }
    }
  };
  private InterstitialAd interstitialAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    intentTwitter = new Intent();
    config= new AndroidApplicationConfiguration();
    // Used as the test-device id in every ad request and passed to the game.
    android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    device_name =Build.MODEL;
    calculatorScale();
    setUpLoginGoogle();
    // Reads the flag stored under the initial SKU code; the inventory query started by billing
    // setup later replaces it.
    loadData();
    generateHelperPerchase();
    generateAdInterstitial();
    AddBannerLayout(cameraWidth, cameraHeight, scaleX, scaleY, scale);
  }
  void setUpLoginGoogle()
  {
    // Requesting the ID token with the web client id lets firebaseAuthWithGoogle turn the account
    // into a Firebase credential; email is requested so getEmailLoginGooglePlus has a value.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.default_web_client_id))
        .requestEmail()
        .build();
    mAuth = FirebaseAuth.getInstance();
    mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
  }
  @Override
  public void onStart() {
    super.onStart();
    mAuth.getCurrentUser();
  }
  @Override
  public void loginGooglePlus() {
    // Clears a failure left over from an earlier attempt; the result arrives in onActivityResult
    // under RC_SIGN_IN.
    iscancel=false;
    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
    startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  @Override
  public void logoutGooglePlus() {
    // Signs out of Firebase and revokes Google access; the profile fields keep their last values,
    // and only the logged-in flag is cleared.
    mAuth.signOut();
    mGoogleSignInClient.revokeAccess();
    isloggingg=false;
  }

  @Override
  public boolean isLoggedInGooglePlus() {
    return isloggingg;
  }

  @Override
  public String getFullNameLoginGooglePlus() {
    return fullname;
  }

  @Override
  public String getEmailLoginGooglePlus() {
    return email;
  }

  @Override
  public String getTokenLoginGooglePlus() {
    return token;
  }

  @Override
  public String getIdLoginGooglePlus() {
    return id;
  }

  @Override
  public String getAvatarLoginGooglePlus() {
    return avatarUrl;
  }



  @Override
  public void loginTwitter() {
    // Both flags are cleared so the game sees neither success nor failure until TwitterActivity
    // reports back.
    isloggintt=false;
    iscancel=false;
    final PackageManager packageManager = getPackageManager();
    try {
      // getPackageInfo throws NameNotFoundException when the Twitter app is not installed, and the
      // catch below turns that into a toast.
      PackageInfo pkgInfo = packageManager.getPackageInfo("com.twitter.android", 0);
      final String getPkgInfo = pkgInfo.toString();

      if (getPkgInfo.contains("com.twitter.android")) {
        intentTwitter = new Intent(AndroidLauncher.this, TwitterActivity.class);
        startActivityForResult(intentTwitter, RC_SIGN_IN_TWITTER);
      } else
      {
        // Toasts are posted to the UI thread so this method works when called from any thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(AndroidLauncher.this, "Please install twitter app for login! "+ getPkgInfo, Toast.LENGTH_LONG).show();
          }
        });

      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(AndroidLauncher.this, "Please install twitter app for login!", Toast.LENGTH_LONG).show();
        }
      });
    }

  }

  @Override
  public void logoutTwitter() {

  }

  @Override
  public boolean isLoggedInTwitter() {
    return isloggintt;
  }

  @Override
  public boolean isFailLoggedInTwitter() {
    return iscancel;
  }

  @Override
  public String getFullNameLoginTwitter() {
    return fullname;
  }

  @Override
  public String getTokenLoginTwitter() {
    return token;
  }

  @Override
  public String getTokenSecretTwitter() {
    return secret;
  }

  @Override
  public String getIdLoginTwitter() {
    return id;
  }

  @Override
  public void F_Purchase(String code) {
    // Switches the product code first, so that the loadData call inside showpurchase reads the
    // stored flag for this code.
    SKU_PREMIUM=code;
    showpurchase();

  }

  @Override
  public void setPurchaseState(boolean bool) {
    mIsPremium=false;
    // stored as well: showpurchase reloads the flag, and a stale true would hand out the pack unpaid
    saveData();
  }

  @Override
  public Boolean isPurchased() {
    return mIsPremium;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == RC_SIGN_IN) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

      try {
        // Google Sign In was successful, authenticate with Firebase
        GoogleSignInAccount account = task.getResult(ApiException.class);
        firebaseAuthWithGoogle(account);
      } catch (ApiException e) {
        // Google Sign In failed, update UI appropriately
        Log.w(TAG, "Google sign in failed", e);
        iscancel=true;
        Toast.makeText(getApplication(),"login fail",Toast.LENGTH_LONG).show();

      }

    }
    // Reads the extras written by TwitterActivity: on RESULT_OK the name, token pair and user id
    // are stored and the login flag set; on RESULT_CANCELED iscancel takes the error extra,
    // defaulting to false.
    switch (requestCode)
    {
      case RC_SIGN_IN_TWITTER:
        if (resultCode == Activity.RESULT_OK) {
          fullname = data.getStringExtra("fullaname");
          token = data.getStringExtra("token");
          secret = data.getStringExtra("tokenscret");
          id = data.getStringExtra("iduser");
          Toast.makeText(getApplication(),"On Activity success",Toast.LENGTH_LONG).show();
          isloggintt=true;
        }

        if(resultCode==Activity.RESULT_CANCELED){
          iscancel=data.getBooleanExtra("error",false);
        }
        break;
    }
    // Every result, sign-in ones included, is also offered to the billing helper once setup has
    // created it; mHelper is null after onDestroy.
    if (mHelper != null) {
      // Pass on the activity result to the helper for handling
      if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
        // not handled, so handle it ourselves (here's where you'd
        // perform any handling of activity results not related to in-app
        // billing...
        super.onActivityResult(requestCode, resultCode, data);
      }
      else {
        Log.d(TAG, "onActivityResult handled by IABUtil.");
      }
    }
  }
  private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
    // Profile fields are stored before Firebase confirms, so they are filled even if the Firebase
    // step fails; only isloggingg waits for success.
    Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getIdToken());
    token=acct.getIdToken();
    fullname=acct.getDisplayName();
    email=acct.getEmail();
    id=acct.getId();
    // accounts without a profile photo have no photo URL
    avatarUrl=acct.getPhotoUrl() != null ? acct.getPhotoUrl().getPath() : null;
    // The Google ID token alone forms the Firebase credential, so the access-token argument is
    // null.
    AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
    mAuth.signInWithCredential(credential)
        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
          @Override
          public void onComplete(@NonNull Task<AuthResult> task) {
            if (task.isSuccessful()) {
              Log.d(TAG, "signInWithCredential:success");
              mAuth.getCurrentUser();
              isloggingg=true;

            } else {
              // If sign in fails, log the error and tell the game, as a failed Google sign-in does.
              Log.w(TAG, "signInWithCredential:failure", task.getException());
              iscancel=true;
              Toast.makeText(getApplication(),"login fail",Toast.LENGTH_LONG).show();
            }
          }
        });
  }

 

  /**
   * Fits a virtual camera to the screen's aspect ratio, fixing the short side at 720 and
   * stretching the long one, with scale as the smaller axis factor. Example: a 1080x2340 portrait
   * screen gives cameraHeight (int)(720*2340/1080)=1560, scaleY 1560/1280=1.21875, scaleX 1 and
   * scale 1.
   */
  void calculatorScale() {
    DisplayMetrics dm = null;
    // set when the display metrics could not be read, falls back to the default size
    boolean useDefaultSize = false;
    try {
      dm = getResources().getDisplayMetrics();
    } catch (Exception e1) {
      try {
        e1.printStackTrace();
      } catch (Exception e) {
        useDefaultSize = true;
      }
    }
    if (!useDefaultSize && dm != null) {
      try {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
      } catch (Exception e) {
        useDefaultSize = true;
      }
    }
    // The fallback assumes a 720x1280 screen in the chosen orientation.
    if (useDefaultSize) {
      if (isPortrait) {
        screenWidth = 720;
        screenHeight = 1280;
      } else {

        screenWidth = 1280;
        screenHeight = 720;
      }
    }
    if (isPortrait) // xét portrait
    {
      cameraWidth = 720;
      cameraHeight = 1280;

      // Swapping makes the ratio independent of the orientation the metrics were read in:
      // 1920x1080 read while in portrait becomes 1080x1920.
      if (screenWidth > screenHeight) {
        double tam = screenWidth;
        screenWidth = screenHeight;
        screenHeight = tam;
      }
      cameraHeight = (int) (cameraWidth * screenHeight / screenWidth);
      scaleX = 1;
      // Float division against the 1280 design height: screens taller than 16:9 give scaleY above
      // 1, and a 1536x2048 screen gives cameraHeight 960 and scaleY 0.75.
      scaleY = (cameraHeight / 1280);

    } else {
      cameraWidth = 1280;
      cameraHeight = 720;

      if (screenWidth < screenHeight) {
        double tam = screenWidth;
        screenWidth = screenHeight;
        screenHeight = tam;
      }
      // Same rule with the height fixed: a 2340x1080 screen gives cameraWidth 1560 and scaleX
      // 1.21875.
      cameraWidth = (int) (cameraHeight * screenWidth / screenHeight);
      scaleY = 1;
      scaleX = cameraWidth / 1280;
    }
    scale = (scaleX < scaleY) ? scaleX : scaleY;
  }

  @Override
  public void showAd(boolean show) {
    handler.sendEmptyMessage(show?1:0);
  }
  /**
   * True after onAdLoaded; set false when a load starts, after a close, or when a show is skipped.
   */
  private boolean interstitialLoaded;
  @Override
  public boolean checkInterstitalClosed() {

    return !interstitialLoaded;
  }
  @Override
  public boolean checkInterstitalLoaded() {
    return interstitialLoaded;
  }


  @Override
  public void showInterstital() {

    // Taken before posting; the runnable shows the ad only if it has loaded and either none was
    // shown yet or more than 120000+60000 ms (3 minutes) have passed since the last show.
    final long time_temp = System.currentTimeMillis();
    try {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (interstitialAd.isLoaded() && (interstitial_TimeLastShow==0 ||(time_temp-interstitial_TimeLastShow)>(120000+60000))) {
            interstitialAd.show();
            interstitial_TimeLastShow = time_temp;
          } else {
            // When the ad is not ready or was shown too recently, the game gets the same
            // onInterstitialClosed callback that a real close gives, straight away.
            interstitialLoaded = false;
            if (game != null) {
              game.onInterstitialClosed();
            }
          }
        }
      });


    } catch (Exception e) {
      interstitialLoaded = false;
      if (game != null) {
        game.onInterstitialClosed();
      }
    }

  }
  /**
   * Only the first LoadInterstital call requests an ad; each later one is requested by onAdClosed
   * after the previous interstitial closes.
   */
  boolean isfirst=true;
  @Override
  public void LoadInterstital() {
    try {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
         if(isfirst){
           isfirst=false;
           // The request is tagged for child-directed treatment, like the reload in onAdClosed.
           AdRequest interstitialRequest =  new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(android_id ).build();
           interstitialAd.loadAd(interstitialRequest);
           interstitialLoaded = false;
           Log.e("da","da lan dau");
         }
        }
      });


    } catch (Exception e) {
    }

  }

  @Override
  public void openStore(String id) {
    try {
     // The market scheme opens the Play Store app; if no app handles it, ActivityNotFoundException
     // falls back to the store's web page.
     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
    }

  }

  @Override
  public String GetDeviceID() {
    return null;
  }


  /**
   * Builds the content view, in which the game view fills a RelativeLayout and the banner sits
   * over it at the bottom centre. The game is constructed here, so game stays null until this
   * runs, and the interstitial callbacks check for that.
   */
  private void AddBannerLayout(float cameraWidth, float cameraHeight, float scaleX, float scaleY, float scale)
  {
    adView= new AdView(this);

    RelativeLayout layout = new RelativeLayout(this);
    // Screen density factor (1.0 at 160 dpi) passed to the game.
    final float densityDpi=getResources().getDisplayMetrics().density;
    game =new ABCChallenge(cameraWidth, cameraHeight, scaleX, scaleY, scale,android_id,device_name,this,densityDpi,this,this);
    final View gameView = initializeForView(game,config);
    layout.addView( gameView);
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        Log.e("BANNER","onAdLoaded");
        // Hidden first, then shown only if the game last asked for it through showAd.
        adView.setVisibility(View.GONE);
        if(bannerState==1) {
          adView.setVisibility(View.VISIBLE);
        }
        else
          adView.setVisibility(View.GONE);
      }
      @Override
      public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e("BANNER","onAdFailedToLoad");
      }
    });
    // SMART_BANNER adapts its size to the screen width.
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdUnitId(AD_UNIT_ID_BANNER);
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice(android_id);
    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layout.addView(adView, adParams);
    adView.loadAd(builder.build());
    setContentView(layout);
  }
  void loadData() {
    SharedPreferences sp = getPreferences(MODE_PRIVATE);
    // The SKU code is the key, and the default false covers codes never stored.
    mIsPremium = sp.getBoolean(SKU_PREMIUM, false);
  }
  void generateAdInterstitial()
  {
    // The listener keeps interstitialLoaded in step and starts a new load after every close.
    interstitialAd=new InterstitialAd(this);
    interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        interstitialLoaded = true;
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        AdRequest interstitialRequest =  new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(android_id ).build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialLoaded = false;
        if(game!=null){
          game.onInterstitialClosed();
        }
      }
    });

  }
  void generateHelperPerchase(){
    // Setup is asynchronous: the listener queries owned items only when setup succeeded and the
    // helper has not been disposed.
    mHelper = new IabHelper(this,getString(R.string.key_64));
    // enable debug logging (for a production application, you should set this to false).
    mHelper.enableDebugLogging(true);
    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
      public void onIabSetupFinished(IabResult result) {
        Log.d(TAG, "Setup finished.");

        if (!result.isSuccess()) {
          // Oh noes, there was a problem.
          complain("Problem setting up in-app billing: " + result);
          return;
        }
        // onDestroy may have disposed and cleared the helper while setup was running.
        if (mHelper == null) return;
        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d(TAG, "Setup successful. Querying inventory.");
        mHelper.queryInventoryAsync(mGotInventoryListener);

      }
    });

  }
  // Listener that's called when we finish querying the items and subscriptions we own
  IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
      Log.d(TAG, "Query inventory finished.");

      // Have we been disposed of in the meantime? If so, quit.
      if (mHelper == null) return;

      // Is it a failure?
      if (result.isFailure()) {
        complain("Failed to query inventory: " + result);
        return;
      }

      Log.d(TAG, "Query inventory was successful.");

      // Do we have the premium upgrade?
      Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
      // Ownership reported by the store replaces the flag read from preferences, and the new value
      // is saved under the current SKU code.
      mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
      Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

      saveData();
      updateUi();
      setWaitScreen(false);
      Log.d(TAG, "Initial inventory query finished; enabling main UI.");
    }
  };
  /**
   * Logs the message at error level and passes it on to alert.
   */
  void complain(String message) {
    Log.e(TAG, "**** Error: " + message);
    alert("Error: " + message);
  }
  void alert(String message) {
  }
  void saveData() {

    /*
     * WARNING: on a real application, we recommend you save data in a secure way to
     * prevent tampering. For simplicity in this sample, we simply store the data using a
     * SharedPreferences.
     */

    SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
    spe.putBoolean(SKU_PREMIUM, mIsPremium);
    // commit writes the preferences synchronously before returning, unlike apply.
    spe.commit();
  }
  boolean verifyDeveloperPayload(Purchase p)
  {
    String payload = p.getDeveloperPayload();
    return true;
  }
  /**
   * Called once the purchase result has been passed to mHelper in onActivityResult; only a
   * purchase whose SKU matches the current SKU_PREMIUM sets and stores the premium flag.
   */
  IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
      = new IabHelper.OnIabPurchaseFinishedListener() {
    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    {
      Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

      // if we were disposed of in the meantime, quit.
      if (mHelper == null) return;

      if (result.isFailure()) {
        complain("Error purchasing: " + result);
        setWaitScreen(false);
        return;
      }
      if (!verifyDeveloperPayload(purchase)) {
        complain("Error purchasing. Authenticity verification failed.");
        setWaitScreen(false);
        return;
      }

      Log.d(TAG, "Purchase successful.");

      if (purchase.getSku().equals(SKU_PREMIUM)) {
        // bought the premium upgrade!
        Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
        alert("Thank you for upgrading to premium!");
        mIsPremium = true;

        saveData();
        updateUi();
        setWaitScreen(false);
      }
    }
  };
  public void updateUi() {


  }
  void setWaitScreen(boolean set) {

  }
  /**
   * Reloads the stored flag for the current SKU and starts the billing flow only when the item is
   * not already owned; the result comes back through onActivityResult under RC_REQUEST.
   */
  public void showpurchase()
  {


    Log.d(TAG, "Upgrade button clicked"+SKU_PREMIUM);

    runOnUiThread (new Runnable() {
      public void run() {

        try {
          // Reading the stored flag here lets a code that F_Purchase just switched to use its own
          // saved ownership.
          loadData();
          if (!mIsPremium) {
            if (mHelper!=null && mPurchaseFinishedListener!=null) {
              Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade. "+SKU_PREMIUM);

              setWaitScreen(true);
              String payload = "";

              mHelper.launchPurchaseFlow(AndroidLauncher.this, SKU_PREMIUM, RC_REQUEST,
                  mPurchaseFinishedListener, payload);
            }
          }
        }
        catch(Exception ett)
        {
          ett.printStackTrace();

        }
      }});

  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposes the billing helper and then nulls it; the billing listeners check for null and stop
    // when they find it.
    if (mHelper != null) mHelper.dispose();
    mHelper = null;
  }

}
