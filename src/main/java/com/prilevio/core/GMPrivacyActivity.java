/*
 * Builds its whole screen in code: a vertical layout holding the policy text and an agree button,
 * and tapping the button finishes the activity.
 */
package com.prilevio.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 隐私政策弹窗，用户点击同意后关闭
 */
public class GMPrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);

        TextView policy = new TextView(this);
        policy.setText("欢迎使用本游戏！为了展示广告和统计游戏数据，我们会按照隐私政策收集和使用您的设备信息与网络信息。请您阅读并同意隐私政策后继续游戏。");
        layout.addView(policy);

        Button agree = new Button(this);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text is added first and the button second; ExampleGame and GMCenterTest find the
        // button as child 1 of this layout, so reordering the views breaks them.
        layout.addView(agree);
        setContentView(layout);
    }
}
