/*
 * Builds the consent dialog body in code: a title, a divider line, a hidden WebView, a text block
 * with two clickable spans, and a row of disagree and agree buttons. UserUrlSpan and
 * PrivacyUrlSpan each hold this view. When clicked, they replace the text and the disagree button
 * with the WebView showing a configured address, and relabel the agree button. reset() brings the
 * text view back. Link clicks inside the WebView go through AgreementWebViewClient. The child
 * views are public fields so those classes can change them directly.
 */
package com.soltavik.apiadapter.channel.check;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 协议弹窗
 */
public final class AgreementView extends LinearLayout {

    /**
     * Fixed ids on the agree and disagree buttons, so code holding this view can find them with
     * findViewById or tell them apart by getId().
     */
    public static final int AGREE_ID = 10003;
    public static final int DISAGREE_ID = 10002;

    public TextView titleView;
    public TextView contentView;
    public WebView webView;
    public Button disagreeButton;
    public Button agreeButton;
    private Context context;
    private UiStyleHelper helper;

    public AgreementView(Context context) {
        super(context);
        this.context = context;
        helper = new UiStyleHelper(context);
        buildLayout();
    }

    /**
     * Children are added in display order, so the vertical layout shows title, divider, WebView,
     * text and buttons from top to bottom. Only one of the WebView and the text block is visible
     * at a time.
     */
    private void buildLayout() {
        Context context = getContext();

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(helper.createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setBackgroundDrawable(helper.getRootBackground());

        titleView = new TextView(context);
        titleView.setLayoutParams(helper.createLayoutParams(LayoutParams.MATCH_PARENT, 42));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("用户协议和隐私政策");
        titleView.setTextColor(Color.parseColor("#303030"));
        titleView.setTextSize(16);
        titleView.getPaint().setFakeBoldText(true);
        addView(titleView);

        // A full-width ImageView with only a background color serves as the divider under the
        // title.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(helper.createLayoutParams(LayoutParams.MATCH_PARENT, 1, 0, 0, 0, 0));
        imageView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        addView(imageView);

        webView = new WebView(context);
        webView.setLayoutParams(helper.createLayoutParams(LayoutParams.MATCH_PARENT, 200, 20, 10, 20, 0));
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends to the default user agent instead of replacing it, so pages still see the normal
        // browser string followed by the suffix.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "QuickSDKAndroid");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new AgreementWebViewClient(this));
        addView(webView);
        // Stays GONE until a span click shows it.
        webView.setVisibility(View.GONE);

        contentView = new TextView(context);
        contentView.setLayoutParams(helper.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20, 10, 20, 0));

        String contentString = "   亲爱的玩家，我们非常重视您的个人信息和隐私保护，在您进入游戏前，请您务必谨慎阅读《用户协议》和《隐私政策》，并请点击“同意”开始使用我们的服务，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n\n权限使用目的说明\n存储权限：用于支持游戏资源文件的缓存和取用，保存游戏数据到本地\n设备权限：用于识别设备信息，保障您的游戏账号安全";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentString);
        UserUrlSpan userSpan = new UserUrlSpan(this);
        PrivacyUrlSpan privacySpan = new PrivacyUrlSpan(this);
        // Span offsets are hard-coded character positions in contentString, with the end exclusive
        // and the three leading spaces counted. 43 to 49 covers 《用户协议》 and 50 to 56 covers 《隐私政策》.
        // 112 to 178 runs from the second newline to the end of the string, greying the permission
        // section. Any edit to the text before or inside these ranges means recounting them.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26adf0")), 43, 49, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26adf0")), 50, 56, 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#636363")), 112, 178, 0);
        // The click spans use the same ranges as the blue color spans, so exactly the blue text
        // opens the user or privacy page.
        spannableString.setSpan(userSpan, 43, 49, 0);
        spannableString.setSpan(privacySpan, 50, 56, 0);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView.setText(spannableString);
        contentView.setTextSize(14);
        addView(contentView);

        disagreeButton = new Button(context);
        disagreeButton.setId(DISAGREE_ID);
        LayoutParams disagreeButtonParams = helper.createLayoutParams(LayoutParams.WRAP_CONTENT, 30, 0, 0, 2, 0);
        // Both buttons have weight 1, so they share the row's spare width equally.
        disagreeButtonParams.weight = 1;
        disagreeButton.setLayoutParams(disagreeButtonParams);
        disagreeButton.setPadding(0, 0, 0, 0);
        disagreeButton.setText("不同意");
        disagreeButton.setTextColor(Color.parseColor("#636363"));
        disagreeButton.setTextSize(14);
        disagreeButton.setBackgroundDrawable(helper.getCancelButtonBackground());


        agreeButton = new Button(context);
        agreeButton.setId(AGREE_ID);
        LayoutParams agreeButtonParams = helper.createLayoutParams(LayoutParams.WRAP_CONTENT, 30, 2, 0, 0, 0);
        agreeButtonParams.weight = 1;
        agreeButton.setLayoutParams(agreeButtonParams);
        agreeButton.setText("同意");
        agreeButton.setPadding(0, 0, 0, 0);
        agreeButton.setTextColor(Color.parseColor("#FFFFFF"));
        agreeButton.setTextSize(14);
        agreeButton.setBackgroundDrawable(helper.getConfirmButtonBackground());


        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(helper.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 20, 10, 20, 6));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(disagreeButton);
        layout.addView(agreeButton);
        addView(layout);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setContent(String content) {
        contentView.setText(content);
    }

    private void setDisagreeText(String disagreeText) {
        disagreeButton.setText(disagreeText);
    }

    private void setAgreeText(String agreeText) {
        agreeButton.setText(agreeText);
    }

    private Button getDisagreeButton() {
        return disagreeButton;
    }

    private Button getAgreeButton() {
        return agreeButton;
    }

    /**
     * Returns the dialog to its first state after a span click has shown a page: text and disagree
     * button visible, WebView hidden, agree label back to 同意. A reused dialog then opens on the
     * text again.
     */
    public final void reset() {
        contentView.setVisibility(View.VISIBLE);
        disagreeButton.setVisibility(View.VISIBLE);
        webView.loadUrl("");
        webView.setVisibility(View.GONE);
        agreeButton.setText("同意");
    }

    /**
     * Size for the dialog window, built through the same helper as the child layout params.
     */
    public final LinearLayout.LayoutParams getDialogParams(){
        return helper.createLayoutParams(370, 300);
    }
}
