/*
 * Robolectric tests that click each toolbar menu entry by position and check its effect. Logout
 * and switch account reach the game's log through UserAdapter, the exit-dialog entry flips
 * Platform's flag and shows a toast, and the records entry shows the earlier actions in order. The
 * menu is opened before each test with FloatToolBarTest.openMenu.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.soltavik.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private ListView menu;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        menu = FloatToolBarTest.openMenu(game);
    }

    @After
    public void endGame() {
        controller.destroy();
    }

    private void click(int entry) {
        // performItemClick on a newly built row runs the dialog's item listener with the entry as
        // both position and id, without any touch events.
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
    }

    private String[] gameLog() {
        // Every log line ends in a newline, so splitting gives one element per callback, oldest
        // first.
        return game.logView.getText().toString().split("\n");
    }

    @Test
    public void logoutReachesTheGame() {
        click(1);
        String[] log = gameLog();
        assertEquals("已注销", log[log.length - 1]);
    }

    @Test
    public void switchAccountLogsInAnotherAccount() {
        click(2);
        String[] log = gameLog();
        // There are exactly two lines: the login from onCreate and the login from the switch;
        // account ids count up, so the two lines differ.
        assertEquals(2, log.length);
        assertTrue(log[1].startsWith("登录成功 test"));
        assertNotEquals(log[0], log[1]);
    }

    @Test
    public void exitDialogEntryFlipsTheFlagEachTap() {
        // The flag lives in a process-wide singleton whose value may carry over from other tests,
        // so every expectation here is relative to its value at the start.
        boolean before = Platform.getInstance().isShowExitDialog();
        click(3);
        assertEquals(!before, Platform.getInstance().isShowExitDialog());
        // The toast names the new state; for example, flipping from false shows 设置为渠道有退出框.
        assertEquals(before ? "设置为渠道没有退出框" : "设置为渠道有退出框", ShadowToast.getTextOfLatestToast());
        click(3);
        assertEquals(before, Platform.getInstance().isShowExitDialog());
        assertEquals(before ? "设置为渠道有退出框" : "设置为渠道没有退出框", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsListWhatHappenedInOrder() {
        boolean before = Platform.getInstance().isShowExitDialog();
        click(1);
        click(2);
        click(3);
        click(0);
        AlertDialog records = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(records.isShowing());
        assertEquals("测试记录", shadowOf(records).getTitle().toString());
        String[] log = gameLog();
        String uid = log[log.length - 1].substring("登录成功 ".length());
        // Records are static and can hold lines from earlier tests, so only the tail is compared:
        // logout, the switch's login with the uid the game logged last, then the flag change.
        // Opening the records viewer adds no line of its own.
        String expected = "注销账号\n登录测试账号 " + uid + "\n" + (before ? "设置为渠道没有退出框" : "设置为渠道有退出框");
        assertTrue(shadowOf(records).getMessage().toString().endsWith(expected));
    }
}
