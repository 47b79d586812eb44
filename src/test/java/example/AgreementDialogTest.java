/*
 * Robolectric tests of GameActivity's agreement dialog. Tapping a link span in the content text
 * switches the view to a web page with a 返回 button, that button restores the text, agree dismisses
 * the dialog, and disagree finishes the activity. The tests also check AppConfig's empty default
 * and the dp sizing of the dialog. Each test builds a fresh activity and destroys it afterwards,
 * which also tears down its float toolbar.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.soltavik.apiadapter.channel.check.AgreementView;
import com.soltavik.utility.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private static final String USER_URL = "https://example.com/user.html";
    private static final String PRIVACY_URL = "https://example.com/privacy.html";
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private AgreementView view;

    @Before
    public void startGame() {
        // setup() runs the activity through create and resume, so the dialog is already showing
        // and the agreement view already built before any test body runs.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        view = game.agreementView;
    }

    @After
    public void endGame() {
        controller.destroy();
    }

    private void tapLink(int index) {
        // Exactly one ClickableSpan must cover the character at index; calling its onClick
        // simulates a tap on the link without any touch events.
        ClickableSpan[] spans = ((Spanned) view.contentView.getText()).getSpans(index, index + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view.contentView);
    }

    private void assertPageShown(String url) {
        assertEquals(url, shadowOf(view.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.webView.getVisibility());
        assertEquals(View.GONE, view.contentView.getVisibility());
        assertEquals(View.GONE, view.disagreeButton.getVisibility());
        assertEquals("返回", view.agreeButton.getText().toString());
    }

    @Test
    public void userLinkOpensItsPageThenBackAndAgreeCloseTheDialog() {
        assertTrue(game.agreementDialog.isShowing());
        assertEquals("同意", view.agreeButton.getText().toString());
        assertEquals(View.GONE, view.webView.getVisibility());

        // Offset 44 must fall inside the user-agreement link and offset 51 inside the privacy link
        // of the content text; if that text changes, these offsets must change with it.
        tapLink(44);
        assertPageShown(USER_URL);

        // While the button reads 返回, the first tap only returns to the text, because
        // GameActivity's listener picks reset by that label; a second tap is needed to dismiss the
        // dialog.
        view.agreeButton.performClick();
        assertEquals(View.VISIBLE, view.contentView.getVisibility());
        assertEquals(View.VISIBLE, view.disagreeButton.getVisibility());
        assertEquals(View.GONE, view.webView.getVisibility());
        assertEquals("同意", view.agreeButton.getText().toString());
        assertTrue(game.agreementDialog.isShowing());

        view.agreeButton.performClick();
        assertFalse(game.agreementDialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void privacyLinkOpensItsPage() {
        tapLink(51);
        assertPageShown(PRIVACY_URL);
    }

    @Test
    public void linkInsidePageLoadsInTheSameWebView() {
        tapLink(44);
        String next = "https://example.com/more.html";
        // The WebViewClient is asked directly about a new URL, as it would be when a link on the
        // page is followed, and the same WebView must then load that URL.
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, next);
        assertEquals(next, shadowOf(view.webView).getLastLoadedUrl());
    }

    @Test
    public void disagreeFinishesTheGame() {
        view.disagreeButton.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void absentConfigKeyIsEmpty() {
        assertEquals("", AppConfig.getInstance().getConfigValue("NoSuchKey"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void sizesAreDpWhileMatchParentPassesThrough() {
        // At xxhdpi the density is 3, so 1110 pixels is 370 dp and the title's 126 pixels is 42
        // dp, while MATCH_PARENT, being negative, passes through unconverted.
        assertEquals(1110, view.getDialogParams().width);
        ViewGroup.LayoutParams title = view.titleView.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, title.width);
        assertEquals(126, title.height);
    }
}
