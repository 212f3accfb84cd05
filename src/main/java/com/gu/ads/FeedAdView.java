/*
 * Inflates a layout, given by name, into a view tree that is not attached to any parent, and fills
 * it with a feed ad's title, description and brand. It also wires a call-to-action view to a click
 * listener. The constructor resolves the layout and two child views by name in the app's package.
 * bind then finds more children through the find helpers, each of which turns a name into a
 * resource identifier and searches rootView. Subclasses call super.bind first, then load images
 * with Glide and choose whether to return rootView, extraView or containerView. release empties
 * the tree and drops it, after which the finders return null.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView {

    /**
     * Invoked with the bind activity when the call-to-action view is clicked.
     */
    public interface OnAdClickListener {
        void onAdClick(Activity activity);
    }

    /**
     * Set by the constructor; release sets it to null.
     */
    public View rootView = null;
    public TextView brandView = null;
    public View ctaButton = null;
    /**
     * Subclasses built with an alternative layout return this from bind instead of rootView.
     */
    public View extraView = null;
    /**
     * Stays false here; the subclasses set it from the layout name they were given.
     */
    public boolean useAltLayout = false;

    public FeedAdView(Context context, String layout) {
        // TextUtils.isEmpty covers both null and "", so every subclass can call layout.equals
        // after super without a null check.
        if (TextUtils.isEmpty(layout)) {
            throw new RuntimeException(StringObfuscator.encrypt("d484cc06baff40c92558948a3c672fa4b2f8d390cebf17a781c90dc6e8a77c4abf078b09a87d5c24e63b"));
        }

        // Decoded values below are computed but never used.
        StringObfuscator.encrypt("ef84fa35d1");
        String layoutName = StringObfuscator.encrypt("e08cda14dbf777d92f5ada8a") + layout;

        // The layout is looked up by name at run time, and a null parent means the caller must
        // attach the returned tree itself.
        rootView = LayoutInflater.from(context).inflate(
                context.getResources().getIdentifier(
                        layout,
                        StringObfuscator.encrypt("ce8cd01eefe7"),
                        context.getPackageName()),
                null);

        extraView = rootView.findViewById(
                context.getResources().getIdentifier(
                        StringObfuscator.encrypt("c389f607f3f656"),
                        StringObfuscator.encrypt("cb89"),
                        context.getPackageName()));

        // The cast expects that child to be a TextView.
        brandView = (TextView)rootView.findViewById(
                context.getResources().getIdentifier(
                        StringObfuscator.encrypt("d484cc06c5f245ef295981"),
                        StringObfuscator.encrypt("cb89"),
                        context.getPackageName()));
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Each finder returns null for an empty name or after release; otherwise it returns the
     * findViewById result for the resolved identifier.
     */
    public TextView findTextView(Context context, String res) {
        if (TextUtils.isEmpty(res) || rootView == null)
            return null;

        return (TextView)rootView.findViewById(
                context.getResources().getIdentifier(
                        res,
                        StringObfuscator.encrypt("cb89"),
                        context.getPackageName()));
    }

    public RelativeLayout findRelativeLayout(Context context, String res) {
        if (TextUtils.isEmpty(res) || rootView == null) {
            return null;
        }

        return (RelativeLayout) rootView.findViewById(
                context.getResources().getIdentifier(
                        res,
                        StringObfuscator.encrypt("cb89"),
                        context.getPackageName()));
    }

    public LinearLayout findLinearLayout(Context context, String res) {
        if (TextUtils.isEmpty(res) || rootView == null) {
            return null;
        }

        return (LinearLayout) rootView.findViewById(
                context.getResources().getIdentifier(
                        res,
                        StringObfuscator.encrypt("cb89"),
                        context.getPackageName()));
    }

    public ImageView findImageView(Context context, String res) {
        if (TextUtils.isEmpty(res) || rootView == null) {
            return null;
        }

        return (ImageView) rootView.findViewById(
                context.getResources().getIdentifier(
                        res,
                        StringObfuscator.encrypt("cb89"),
                        context.getPackageName()));
    }

    /**
     * Sets the title and description on the views found by name, skipping any that are missing. It
     * attaches the click handler and returns rootView.
     */
    public View bind(final Activity activity, MMFeedAd feedAd, final OnAdClickListener listener) {
        final TextView titleView = findTextView(activity, StringObfuscator.encrypt("d484cc06c5e748c42648"));
        final TextView descView = findTextView(activity, StringObfuscator.encrypt("d484cc06c5f744c329"));

        if (titleView != null)
            titleView.setText(feedAd.getTitle());

        if (descView != null)
            descView.setText(feedAd.getDescription());

        // An empty brand leaves the layout's own brand text in place rather than clearing it.
        if (brandView != null && !TextUtils.isEmpty(feedAd.getBrand()))
            brandView.setText(feedAd.getBrand());

        // The cast requires the found view to be a Button, or null when there is none.
        ctaButton = (Button)rootView.findViewById(activity.getResources().getIdentifier(
                StringObfuscator.encrypt("c181c602ffcc43c424"),
                StringObfuscator.encrypt("cb89"),
                activity.getPackageName()));

        if (ctaButton != null) {
            ctaButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The handler captures the listener passed to this call, so a null listener
                    // gives a button that does nothing.
                    if (listener != null)
                        listener.onAdClick(activity);
                }
            });
        }

        return rootView;
    }

    /**
     * Only a ViewGroup root is cleared and dropped; any other root stays as it is.
     */
    public void release() {
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeAllViews();
            rootView.destroyDrawingCache();
            rootView.setVisibility(View.GONE);
            rootView = null;
        }
    }

    /**
     * Always a one-element list; after release that element is null.
     */
    public List<View> getAllViews() {
        List<View> views = new ArrayList<View>();
        views.add((ViewGroup)rootView);
        return views;
    }

    /**
     * One-element list holding brandView, which may be null.
     */
    public List<View> getBrandViews() {
        List<View> logos = new ArrayList<View>();
        logos.add(brandView);
        return logos;
    }
}
