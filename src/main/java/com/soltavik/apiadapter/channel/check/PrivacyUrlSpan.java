/*
 * Clickable span over 《隐私政策》 in AgreementView's text. A click with a non-empty "PrivaceUrl" config
 * value loads that address into the WebView, hides the text and the disagree button, and relabels
 * the agree button as 返回 until AgreementView.reset() runs. An empty value leaves the dialog
 * unchanged.
 */
package com.soltavik.apiadapter.channel.check;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltavik.utility.AppConfig;

final class PrivacyUrlSpan extends ClickableSpan {
    final AgreementView agreementView;

    PrivacyUrlSpan(AgreementView agreementView) {
        this.agreementView = agreementView;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        if (!AppConfig.getInstance().getConfigValue("PrivaceUrl").equals("")) {
            agreementView.webView.loadUrl(AppConfig.getInstance().getConfigValue("PrivaceUrl"));
            agreementView.webView.setVisibility(View.VISIBLE);
            agreementView.contentView.setVisibility(View.GONE);
            agreementView.disagreeButton.setVisibility(View.GONE);
            agreementView.agreeButton.setText("返回");
        }
    }
}
