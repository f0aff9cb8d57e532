/*
 * Home screen. onCreate loads a banner and a native banner and registers a connectivity receiver
 * that lives until onDestroy. The three image buttons share this activity's onClick, which
 * branches on view ID, and a separate listener on the privacy button opens a policy page.
 * onKeyDown intercepts key presses to build the rate dialog. The dialog's Cancel sends the user to
 * the launcher instead of closing it.
 */
package cyletra.online23Jan2019;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen. Start requests an interstitial, and both its error callback and
 * onInterstitialDismissed() replace this screen with FileActivity. More opens a store listing;
 * Rate opens this app's store page. Any key but the volume keys opens the rate dialog.
 */
public class M_Activity extends AppCompatActivity implements View.OnClickListener  {
    private InterstitialAd interstitialAd;
    private ImageView startButton, moreButton, rateButton;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private ConnectionReceiver connectivityReceiver;
    /**
     * Request code 1 sent with the More link's startActivityForResult.
     */
    private int requestCode = 1;
    private ProgressBar progressBar;private ImageButton privacyButton;
    private AdView bannerAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private RelativeLayout nativeAdContainer;
    private final String tag = M_Activity.class.getSimpleName();
    /**
     * Same steps as in FileActivity: unregister the previous binding, inflate
     * native_banner_ad_layout detached and add it, insert AdChoices at index 0, fill the texts,
     * and register only the title and CTA as clickable.
     */
    private void inflateNativeAd(NativeBannerAd nativeAd) {

        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);


        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);


        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adOptionsView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * All three image buttons share this activity as listener, so onClick tells them apart by view
     * ID. The method must run after setContentView, because it looks the views up.
     */
    private void bindViews() {
        startButton = findViewById(R.id.ivStart);
        moreButton = findViewById(R.id.ivMore);
        rateButton = findViewById(R.id.ivRateus);
        startButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
    }

    /**
     * Creates a 50dp-high banner from the string-resource placement ID, attaches it before
     * loading, and keeps it so onDestroy can destroy it.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    /**
     * A failed load and a dismissed ad lead to the same place: FileActivity starts and this
     * activity finishes. A failed load moves on straight away, while a loaded ad is shown first
     * and the move waits until the user closes it.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                progressBar.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(M_Activity.this, FileActivity.class);
                startActivity(intent);
                // finish removes this screen so it does not stay underneath FileActivity on the
                // back stack.
                finish();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                progressBar.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(M_Activity.this, FileActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Keeps the request in nativeBannerAd before loading, so the listener can compare the loaded
     * ad against it.
     */
    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));

        // Create a native ad listener
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Inflates only when the callback's ad is the instance held in the field; for any
                // other ad the callback returns early.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Sets the layout before any lookup, then hides the progress bar until Start is clicked. It
     * wires the privacy button, starts both ads, registers the receiver and finally binds the
     * three image buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        privacyButton = findViewById(R.id.imageButton);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page in whichever app handles ACTION_VIEW for this URI.
                Uri policyUri = Uri.parse("http://privacy.example/privacy-policy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, policyUri);
                startActivity(intent);
            }
        });
        loadBannerAd();
        loadNativeAd();
        connectivityReceiver = new ConnectionReceiver();
        // The receiver is registered at runtime with this activity's context for
        // CONNECTIVITY_ACTION, on every onCreate, and unregistered in onDestroy.
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        bindViews();
    }

    /**
     * Each call inflates rate_dialog anew and creates a new AlertDialog. It loads the font from
     * assets and applies it to both buttons and the heading. Rate tries the store-app URI and
     * falls back to the web store page, then cancels the dialog.
     */
    public void showRateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.rate_dialog, null);
        builder.setView(view);
        final Button btnRate = view.findViewById(R.id.btn_rate_us);
        Button btnCancel = view.findViewById(R.id.btn_cancle);
        TextView upperText = view.findViewById(R.id.uppertext);

        // createFromAsset throws when the named font file is not present in assets.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_medium.otf");
        btnRate.setTypeface(type);
        btnCancel.setTypeface(type);
        upperText.setTypeface(type);
        // Created before the listeners are set, so the Rate handler can cancel this same instance.
        final AlertDialog alertDialog = builder.create();
        btnRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Reached only when no app handles the market scheme; the web URL carries the
                    // same package name.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                alertDialog.cancel();
            }
        });


        // Cancel does not dismiss the dialog. It only brings the launcher to the front.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                // With the HOME category, a new task brings up the launcher while this task stays
                // behind it.
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed and the receiver unregistered before the superclass call.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so it depends on the registration in onCreate.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    /**
     * Every key code but the volume keys, not only Back, opens a rate dialog, once per press: a
     * held key's repeats open none. Returning true consumes the key, so default back handling
     * never runs here; the volume keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.onKeyDown(keyCode, event);
        }
        if (event.getRepeatCount() == 0) {
            showRateDialog();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        Uri uri;
        // Dispatches on the clicked view's ID; an ID not listed falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.ivStart:
                // Stays visible until the interstitial listener reports an error or the dismissal.
                progressBar.setVisibility(View.VISIBLE);
                loadInterstitialAd();
                break;
            case R.id.ivMore:
                // Opens the developer's store listing with ACTION_VIEW, passing requestCode.
                startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")), requestCode);
                break;

            case R.id.ivRateus:
                // The market scheme needs a store app to resolve. Without one, startActivity
                // throws ActivityNotFoundException and the catch opens the http store page built
                // from the same getPackageName() value.
                try {
                    uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
        }
    }
}
