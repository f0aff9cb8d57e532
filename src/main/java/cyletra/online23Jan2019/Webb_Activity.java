/*
 * Shows the page named by the url extra in a WebView, under the Heading extra as title, and keeps
 * every navigation inside that WebView. The nested WebClient shows a blocking progress dialog from
 * each page start to its finish. Back walks the WebView history before leaving. The Back text goes
 * to FileActivity, while the Home text starts M_Activity and then requests an interstitial.
 * onDestroy releases the banner, any open progress dialog and the WebView.
 */
package cyletra.online23Jan2019;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class Webb_Activity extends AppCompatActivity {
    WebView webView;
    /**
     * Null until the first page starts; each onPageStarted replaces it with a new dialog.
     */
    ProgressDialog progressDialog;
    TextView backText, homeText, headingText;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private RelativeLayout nativeAdContainer;
    private final String tag = M_Activity.class.getSimpleName();

    /**
     * Same native-banner inflation as the other screens: unregister, inflate detached and add,
     * insert AdChoices at index 0, fill the texts, and register only the title and CTA as
     * clickable.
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
     * Creates a 50dp-high banner, adds it to banner_container before loading, and keeps it in
     * bannerAd for onDestroy.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }
    /**
     * Builds a new interstitial on every Home tap and shows it as soon as it loads.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            // Only a toast on error, and onInterstitialDismissed() is empty. Unlike the other
            // screens, no navigation follows the interstitial.
            @Override
            public void onError(Ad ad, AdError error) {
                Toast.makeText(Webb_Activity.this, "Error: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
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
     * Keeps the request in nativeBannerAd before loading, so onAdLoaded can compare the ad it
     * receives with the field.
     */
    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));

        // Create a native ad listener
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Inflates only when the callback's ad is the instance held in the field.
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
     * Steps back through the WebView's history first. Only when it has no earlier page does the
     * default handling finish the activity.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Ads are requested before the views are looked up. The WebViewClient is set before loadUrl so
     * the first page load already goes through WebClient and its progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
       loadBannerAd();
       loadNativeAd();
        backText = findViewById(R.id.textBack);
        headingText = findViewById(R.id.textHeading);
        homeText = findViewById(R.id.textHome);
        webView = findViewById(R.id.webhome);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        headingText.setText(intent.getStringExtra("Heading"));

        // JavaScript lets scripted pages run. Wide viewport plus overview mode zooms the page out
        // to fit the screen width, and the zoom settings allow pinch zoom with on-screen controls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebClient());
        webView.loadUrl(url);

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FileActivity.class));
            }
        });
        homeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), M_Activity.class));
                // The interstitial is requested after M_Activity is started; this activity is not
                // finished, so it stays on the back stack.
                loadInterstitialAd();
            }
        });

    }
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // A dialog still attached to a destroyed activity's window leaks that window, so any open
        // progress dialog is dismissed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Releases the WebView's resources; the view must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
    private class WebClient extends WebViewClient {
        /**
         * Closes the dialog opened by the matching onPageStarted.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }

        /**
         * Each page start, including starts from redirects and in-WebView link loads, closes any
         * dialog still showing and opens a new one.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A redirect can start a new page before the previous one finished.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // This ProgressDialog.show overload creates a non-cancelable dialog. Only
            // onPageFinished, the next onPageStarted or onDestroy closes it.
            progressDialog = ProgressDialog.show(Webb_Activity.this, null, "Loading, Please Wait...", true);
        }

        /**
         * Loads every link in this same WebView and returns true, so the platform does not hand
         * the URL to another app. The nested load triggers onPageStarted again.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * Defers to the default WebViewClient handling, which cancels the load, so a page with a
         * certificate error is not displayed.
         */
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
