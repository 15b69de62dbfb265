/*
 * Shows the user agreement, whose text ships with the app's resources. The layout and the back
 * button are found by resource name, and the back button only closes the screen.
 */
package com.syverel.manysdk.ui;

import android.os.Bundle;
import android.view.View;

import com.syverel.manysdk.utils.ResUtils;

/**
 *
 * 描述：用户协议界面，协议正文随应用资源发布
 *
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResUtils.getLayout(this, "k_activity_agreement"));

        // 返回按钮
        findViewById(ResUtils.getId(this, "btn_agreement_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
