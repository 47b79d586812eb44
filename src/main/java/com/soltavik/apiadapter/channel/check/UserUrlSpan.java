/*
 * Clickable span over 《用户协议》 in AgreementView's text. A click with a non-empty "UserUrl" config
 * value shows that address in the WebView in place of the text, hides the disagree button and
 * relabels the agree button as 返回 until AgreementView.reset() runs. An empty value changes
 * nothing.
 */
package com.soltavik.apiadapter.channel.check;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltavik.utility.AppConfig;

final class UserUrlSpan extends ClickableSpan {
    final AgreementView agreementView;

    UserUrlSpan(AgreementView agreementView) {
        this.agreementView = agreementView;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        if (!AppConfig.getInstance().getConfigValue("UserUrl").equals("")) {
            agreementView.webView.loadUrl(AppConfig.getInstance().getConfigValue("UserUrl"));
            agreementView.webView.setVisibility(View.VISIBLE);
            agreementView.contentView.setVisibility(View.GONE);
            agreementView.disagreeButton.setVisibility(View.GONE);
            agreementView.agreeButton.setText("返回");
        }
    }
}
