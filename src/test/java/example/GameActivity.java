/*
 * A sample activity that builds the check channel into a game. It logs account callbacks into its
 * text view, logs in once at start, creates and shows the float toolbar, and shows the agreement
 * dialog with one click listener shared by both buttons. The tests read its package-private fields
 * directly, and onDestroy tears down the toolbar, so each test's controller.destroy cleans it up.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltavik.apiadapter.channel.check.AgreementView;
import com.soltavik.apiadapter.channel.check.FloatToolBar;
import com.soltavik.apiadapter.undefined.UserAdapter;

/**
 * 示例游戏: what a game does to build the check channel in.
 */
public final class GameActivity extends Activity {
    TextView logView;
    AgreementView agreementView;
    Dialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logView = new TextView(this);
        setContentView(logView);

        // The listener is set before login because UserAdapter calls onLogin synchronously only
        // when a listener is present; the other way round, the first login would never reach the
        // log.
        UserAdapter.getInstance().setUserListener(new UserAdapter.UserListener() {
            @Override
            public void onLogin(String uid) {
                logView.append("登录成功 " + uid + "\n");
            }

            @Override
            public void onLogout() {
                logView.append("已注销\n");
            }
        });
        UserAdapter.getInstance().login(this);

        FloatToolBar.create(this);
        FloatToolBar.show();

        agreementView = new AgreementView(this);
        agreementDialog = new Dialog(this);
        agreementDialog.setContentView(agreementView, agreementView.getDialogParams());
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagree finishes the activity. The agree button returns from the web page
                // through reset while it reads 返回, and otherwise dismisses the dialog, so this
                // label check must match the label AgreementView sets.
                if (v.getId() == AgreementView.DISAGREE_ID) {
                    finish();
                } else if ("返回".contentEquals(agreementView.agreeButton.getText())) {
                    agreementView.reset();
                } else {
                    agreementDialog.dismiss();
                }
            }
        };
        agreementView.agreeButton.setOnClickListener(onClick);
        agreementView.disagreeButton.setOnClickListener(onClick);
        agreementDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The toolbar is destroyed here, so each created activity releases the toolbar it created.
        FloatToolBar.destroy();
        super.onDestroy();
    }
}
