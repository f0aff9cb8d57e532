/*
 * Lets the user pick an entry and then open its link, with ads around that flow. onCreate requests
 * a banner and a native banner, then builds the list from two string arrays matched by index. The
 * currentUrl field is the only state passed from a row tap to the exit dialog. The dialog opens
 * only from the interstitial listener, so the URL is offered once that request has failed or its
 * ad has been closed. Each tap starts a fresh interstitial request, and onDestroy releases the
 * banner.
 */
package cyletra.online23Jan2019;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import java.util.Arrays;
import java.util.List;

/**
 * Lists the titles from R.array.testArray. Tapping a row shows the progress bar, creates a new
 * interstitial and records the URL at the same position in R.array.urlArray. The exit dialog that
 * opens that URL is shown from the listener's onError and onInterstitialDismissed callbacks.
 */
public class FileActivity extends AppCompatActivity {
    /**
     * Filled in onCreate from two resource arrays that are matched by position, so urlArray needs
     * at least as many entries as testArray, or a tap on a later row throws from urlList.get.
     */
    String[] titles, urls;
    ListView listView;
    TextView backText;
    private ProgressBar progressBar;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private RelativeLayout nativeAdContainer;
    /**
     * Ten identical drawable IDs, handed to the list adapter together with titleList in onCreate.
     */
    ArrayList<Integer> instructionIcons = new ArrayList<>(Arrays.asList(
            R.drawable.instruction, R.drawable.instruction,
            R.drawable.instruction, R.drawable.instruction,
            R.drawable.instruction, R.drawable.instruction,
            R.drawable.instruction, R.drawable.instruction,
            R.drawable.instruction, R.drawable.instruction));
    /**
     * Null until the first row tap, then the URL of the most recently tapped row. It is read only
     * when the exit dialog's Yes is clicked, so a second tap before the dialog opens replaces it.
     */
    String currentUrl;

    private final String tag = FileActivity.class.getSimpleName();
    /**
     * Builds the native banner's view inside native_banner_ad_container. It unregisters any
     * earlier binding, inflates the layout detached and adds it, puts the AdChoices view first in
     * its container, fills the texts from the ad, and registers the whole view with only the title
     * and CTA as clickable targets.
     */
    private void inflateNativeAd(NativeBannerAd nativeAd) {

        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);


        // attachToRoot false lets the container supply layout params without attaching, and the
        // explicit addView that follows attaches the view exactly once.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its size when the
        // ad has no call to action.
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
     * Creates a 50dp-high banner with the placement ID from string resources and adds it to
     * banner_container before loading. It is kept in bannerAd so onDestroy can destroy it.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this, getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }
    /**
     * Every call builds a new InterstitialAd and overwrites the field. The ad is shown as soon as
     * it loads, and the progress bar set by the tap stays visible until onError or
     * onInterstitialDismissed.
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
                // Both this callback and onInterstitialDismissed() hide the progress bar shown by
                // the row tap and then open the dialog. The URL is therefore offered on either path.
                progressBar.setVisibility(View.INVISIBLE);
                showExitDialog();
                Toast.makeText(FileActivity.this, "Error: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                progressBar.setVisibility(View.INVISIBLE);
                showExitDialog();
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
     * Stores the request in nativeBannerAd before loading, so the listener can compare the ad it
     * is given with the field.
     */
    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_id));

        // Create a native ad listener
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Inflates only when the callback's ad is the instance the field currently holds;
                // for any other ad the callback does nothing.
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
     * Builds a fresh dialog on every call from go_dialog_layout, with a transparent window
     * background so only the layout's own drawing shows. Yes opens currentUrl and leaves the
     * dialog open, while Exit only dismisses it. Because the dialog is cancelable, Back also
     * closes it.
     */
    public void showExitDialog(){
        final Dialog dialog = new Dialog(FileActivity.this);
        // requestWindowFeature must come before setContentView; the platform throws if a feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.go_dialog_layout);

        final TextView txtYes = dialog.findViewById(R.id.txtYes);
        TextView txtExit = dialog.findViewById(R.id.txtExit);

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles this URI, startActivity throws
                // ActivityNotFoundException out of this click handler.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                startActivity(i);
            }
        });
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * setContentView must come first, because the ad loaders and every findViewById below look up
     * views in this layout. The progress bar is then hidden until a row tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        loadBannerAd();
        loadNativeAd();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        backText = findViewById(R.id.textBack);
        titles = getResources().getStringArray(R.array.testArray);

        final ArrayList<String> titleList = new ArrayList<String>();
        for (String s : titles) titleList.add(s);

        urls = getResources().getStringArray(R.array.urlArray);
        // final so the anonymous item listener can capture it; the tapped row's position indexes
        // straight into it.
        final ArrayList<String> urlList = new ArrayList<>();
        for (String s : urls) urlList.add(s);

        listView = findViewById(R.id.listView);
        listView.setAdapter(new ImageTextAdapter(this, titleList, instructionIcons));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // Covers the wait for the interstitial; onError or onInterstitialDismissed hides it
               // again.
               progressBar.setVisibility(View.VISIBLE);
               loadInterstitialAd();
               // i is the row position, so tapping the third row (i = 2) stores urls[2].
               currentUrl = urlList.get(i);
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new M_Activity without finishing this one, so this screen stays on the
                // back stack beneath it.
                startActivity(new Intent(FileActivity.this, M_Activity.class));
            }
        });
    }
    @Override
    protected void onDestroy() {
        // bannerAd is null only if onCreate stopped before loadBannerAd ran; the banner is
        // released before the superclass call.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
