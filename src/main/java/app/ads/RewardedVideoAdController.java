/*
 * Does for a rewarded video ad what InterstitialAdController does for an interstitial, with a
 * Boolean task result. The ad object is created in loadAd rather than the constructor, so showAd
 * cancels its task until a loadAd with an app context has run. showAd clears rewarded, onRewarded
 * sets it, and onRewardedVideoAdClosed completes the task with it and loads again; a failed load
 * retries on TaskExecutor.
 */
package app.ads;

import android.content.DialogInterface;

import com.common.GooglePay;
import com.common.googlepay.ProgressDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.core.task.Task;
import app.core.task.TaskExecutor;

public class RewardedVideoAdController implements DialogInterface.OnCancelListener, RewardedVideoAdListener {

  public RewardedVideoAd rewardedVideoAd;
  public Task<Boolean> pendingResult;
  public ProgressDialog progressDialog;
  public boolean rewarded;
  public String adUnitId;

  public static RewardedVideoAdController instance;

  public static RewardedVideoAdController getInstance() {
    if (instance == null) {
      synchronized (RewardedVideoAdController.class) {
        if (instance == null) {
          instance = new RewardedVideoAdController("ca-app-pub-3940256099942544/5224354917");
        }
      }
    }
    return instance;
  }

  public RewardedVideoAdController(String adUnitId) {
    this.adUnitId = adUnitId;
    progressDialog = new ProgressDialog();
    progressDialog.setCancelable(true);
    progressDialog.setCancelListener(this);
  }

  public final void loadAdInBackground() {
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        loadAd();
      }
    });
  }

  public void loadAd() {
    if (GooglePay.Companion.getAppContext() != null) {
      // Each load fetches the ad instance from MobileAds again and rebinds this listener before
      // requesting the ad.
      rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(GooglePay.Companion.getAppContext());
      rewardedVideoAd.setRewardedVideoAdListener(this);
      rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }
  }

  /**
   * As InterstitialAdController.showAd; the task completes with whether this showing rewarded the
   * user.
   */
  public Task<Boolean> showAd() {
    if (pendingResult != null && !pendingResult.isDone() && progressDialog.isVisible()) {
      return pendingResult;
    }
    pendingResult = new Task<>();
    // Reset per showing, so a reward from an earlier video cannot make this task complete with
    // true.
    rewarded = false;
    progressDialog.showInCurrentActivity();
    if (rewardedVideoAd == null) {
      progressDialog.dismissIfAttached();
      pendingResult.cancel();
      return pendingResult;
    }
    // If the ad is not loaded yet, the dialog stays visible and onRewardedVideoAdLoaded shows it.
    if (rewardedVideoAd.isLoaded()) {
      rewardedVideoAd.show();
      progressDialog.dismissIfAttached();
    }
    return pendingResult;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Only a successful cancel() dismisses the dialog and drops the task, so a later close event
    // completes nothing.
    if (pendingResult != null && pendingResult.cancel()) {
      progressDialog.dismissIfAttached();
      pendingResult = null;
    }
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    // Shows the ad only if a showAd call is still waiting behind the dialog.
    if (progressDialog.isVisible()) {
      rewardedVideoAd.show();
      progressDialog.dismissIfAttached();
    }
  }

  @Override
  public void onRewardedVideoAdOpened() {

  }

  @Override
  public void onRewardedVideoStarted() {

  }

  @Override
  public void onRewardedVideoAdClosed() {
    if (pendingResult != null) {
      // Completes with false when the video closed before onRewarded fired.
      pendingResult.complete(rewarded);
      pendingResult = null;
    }
    // for next time
    loadAdInBackground();
  }

  @Override
  public void onRewarded(RewardItem rewardItem) {
    rewarded = true;
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {

  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode) {
    // Code to be executed when an ad request fails.
    loadAdInBackground();
  }

  @Override
  public void onRewardedVideoCompleted() {

  }
}
