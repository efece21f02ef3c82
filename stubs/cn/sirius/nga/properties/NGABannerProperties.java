/*
 * Stand-in for the Jiuyou ad SDK (cn.sirius.nga): a banner, a plain coloured strip in its
 * container that reports a click when tapped. See README.md.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NGABannerProperties extends NGAProperties<NGABannerListener> implements NGABannerController {

    private final ViewGroup container;
    private TextView adView;

    public NGABannerProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId);
        this.container = container;
    }

    @Override
    public void showAd() {
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.parseColor("#3366CC"));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAd();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onShowAd();
    }

    @Override
    public void closeAd() {
        container.removeView(adView);
        super.closeAd();
    }
}
