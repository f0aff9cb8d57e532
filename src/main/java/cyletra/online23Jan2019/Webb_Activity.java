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

import com.facebook.ads.AdIconView;
import com.facebook.ads.a_2;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.facebook.ads.s;
import com.facebook.ads.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page passed in the "url" extra, with the "Heading" extra as its title. Navigation
 * stays inside this WebView.
 */
public class Webb_Activity extends AppCompatActivity {
    WebView webView;
    ProgressDialog progressDialog;
    TextView backText, homeText, headingText;
    private j interstitialAd;
    private g bannerAd;
    private t nativeBannerAd;
    private LinearLayout nativeAdView;
    private RelativeLayout nativeAdContainer;
    private final String tag = M_Activity.class.getSimpleName();

    private void inflateNativeAd(t nativeAd) {

        nativeAd.u();

        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);


        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);


        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.b adOptionsView = new com.facebook.ads.b(this, nativeAd, true);
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.n());
        nativeAdCallToAction.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.m());
        nativeAdSocialContext.setText(nativeAd.o());
        sponsoredLabel.setText(nativeAd.p());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.a(nativeAdView, nativeAdIconView, clickableViews);
    }
    private void loadBannerAd() {
        bannerAd = new g(this, getString(R.string.banner_id), f.c);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.a();
    }
    private void loadInterstitialAd() {
        interstitialAd = new j(this, getString(R.string.interstitial_id));
        interstitialAd.a(new m() {
            @Override
            public void a(a_2 ad) {
                interstitialAd.b();
            }

            // Only a toast on error, and e() is empty. Unlike the other screens, no navigation
            // follows the interstitial.
            @Override
            public void a(a_2 ad, com.facebook.ads.c error) {
                Toast.makeText(Webb_Activity.this, "Error: " + error.b(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void e(a_2 ad) {
            }

            @Override
            public void b(a_2 ad) {
            }

            @Override
            public void c(a_2 ad) {

            }

            @Override
            public void d(a_2 ad) {

            }
        });
        interstitialAd.a();
    }
    private void loadNativeAd() {
        nativeBannerAd = new t(this, getString(R.string.native_banner_id));

        // Create a native ad listener
        nativeBannerAd.a(new s() {

            @Override
            public void a(a_2 ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateNativeAd(nativeBannerAd);
            }

            @Override
            public void a(a_2 ad, com.facebook.ads.c adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.b());
            }

            @Override
            public void b(a_2 ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void c(a_2 ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }

            @Override
            public void d(a_2 ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }
        });

        // Request an ad
        nativeBannerAd.i();
    }

    /**
     * Steps back through WebView history first. The activity is left only when no earlier page
     * remains.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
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

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport combined with overview mode fits desktop-width pages to the screen
        // zoomed out. The zoom controls let the user enlarge them.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);

        // The client is set before loadUrl, so the first load already reaches onPageStarted and
        // shows the progress dialog.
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
                // This activity is not finished. The interstitial request that follows uses this
                // activity as its context.
                startActivity(new Intent(getApplicationContext(), M_Activity.class));
                loadInterstitialAd();
            }
        });

    }
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.b();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        webView.destroy();
        super.onDestroy();
    }
    private class WebClient extends WebViewClient {
        /**
         * Relies on onPageStarted having assigned progressDialog for this load.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }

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
         * Returning true after loading the URL here keeps every link inside this WebView instead
         * of handing it to a browser.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // WebViewClient's default cancels the request, so a page with a certificate error does
            // not load.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
