/*
 * Wraps one interstitial ad in a lazily created singleton that loads on TaskExecutor and is shown
 * through a Task. showAd shows the progress dialog and either shows a loaded ad at once or leaves
 * the dialog up until onAdLoaded shows it. Closing the ad completes the task and starts the next
 * load, a failed load retries, and cancelling the dialog cancels the task.
 */
package app.ads;

import android.content.DialogInterface;

import com.common.GooglePay;
import com.common.googlepay.ProgressDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.core.task.Task;
import app.core.task.TaskExecutor;

public class InterstitialAdController extends AdListener implements DialogInterface.OnCancelListener {
  public InterstitialAd interstitialAd;
  public Task<Void> pendingResult;

  public ProgressDialog progressDialog;

  public static InterstitialAdController instance;

  public static InterstitialAdController getInstance() {
    if (instance == null) {
      synchronized (InterstitialAdController.class) {
        if (instance == null) {
          instance = new InterstitialAdController("ca-app-pub-3940256099942544/1033173712");
        }
      }
    }
    return instance;
  }

  public InterstitialAdController(String adUnitId) {
    // Without an app context the ad stays null, and showAd then cancels its task straight away.
    if (GooglePay.Companion.getAppContext() != null) {
      interstitialAd = new InterstitialAd(GooglePay.Companion.getAppContext());
      interstitialAd.setAdUnitId(adUnitId);
      interstitialAd.setAdListener(this);
    }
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
    if (interstitialAd != null) {
      interstitialAd.loadAd(new AdRequest.Builder().build());
    }
  }

  public Task<Void> showAd() {
    // A repeated call while the dialog is up and the task is unfinished returns the same task
    // instead of starting another.
    if (pendingResult != null && !pendingResult.isDone() && progressDialog.isVisible()) {
      return pendingResult;
    }
    pendingResult = new Task<>();
    progressDialog.showInCurrentActivity();
    if (interstitialAd == null) {
      progressDialog.dismissIfAttached();
      pendingResult.cancel();
      return pendingResult;
    }
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
      progressDialog.dismissIfAttached();
    }
    return pendingResult;
  }

  @Override
  public void onAdLoaded() {
    // Code to be executed when an ad finishes loading.
    if (progressDialog.isVisible()) {
      // The visible dialog means a showAd call is waiting, so the ad is shown only then.
      interstitialAd.show();
      progressDialog.dismissIfAttached();
    }
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    // Code to be executed when an ad request fails.
    loadAdInBackground();
  }

  @Override
  public void onAdClosed() {
    // Code to be executed when when the interstitial ad is closed.
    if (pendingResult != null) {
      pendingResult.complete(null);
      pendingResult = null;
    }
    // for next time
    loadAdInBackground();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // The dialog is dismissed and the task dropped only when cancel() succeeds; afterwards a later
    // onAdClosed finds no task to complete.
    if (pendingResult != null && pendingResult.cancel()) {
      progressDialog.dismissIfAttached();
      pendingResult = null;
    }
  }
}
