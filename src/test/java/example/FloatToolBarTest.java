/*
 * Robolectric tests of the floating toolbar that GameActivity creates and shows. Its overlay
 * window appears and disappears with show and hide, a drag moves the window without opening the
 * menu, and a tap opens MenuDialog with four entries, reusing the same list when it opens again.
 * The static helpers toolBarWindow and openMenu are shared with MenuActionsTest, which opens the
 * menu the same way.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavik.apiadapter.channel.check.FloatToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatToolBarTest {
    private ActivityController<GameActivity> controller;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void endGame() {
        controller.destroy();
    }

    /** The toolbar's window on the application's window manager, or null. */
    static ViewGroup toolBarWindow(GameActivity game) {
        // The toolbar is searched for on the application's window manager, not the activity's;
        // Robolectric's shadow records the views added there.
        WindowManager manager = (WindowManager) game.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ViewGroup found = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            // Only a window of the overlay type counts, and the assertion fails when a second one
            // is found instead of silently returning the later one.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                assertNull("one toolbar window", found);
                found = (ViewGroup) view;
            }
        }
        return found;
    }

    /** Taps the floating button and returns the menu's list. */
    static ListView openMenu(GameActivity game) {
        // Child 0 of the toolbar window is the floating button; performClick runs its click
        // listener, and the newest dialog must then be the menu.
        toolBarWindow(game).getChildAt(0).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return findList(menu.getWindow().getDecorView());
    }

    /**
     * Searches the dialog's view tree depth-first and returns the first ListView it finds, or null
     * if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** A touch at raw (300,525) that falls at (10,10) inside the moved button. */
    private static MotionEvent fingerAt(long time, int action) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 300, 525, 0);
        event.offsetLocation(-290, -515);
        return event;
    }

    @Test
    public void showAddsTheToolbarAndHideRemovesIt() {
        GameActivity game = controller.get();
        assertNotNull(toolBarWindow(game));
        FloatToolBar.hide();
        assertNull(toolBarWindow(game));
        FloatToolBar.show();
        assertNotNull(toolBarWindow(game));
    }

    @Test
    public void dragMovesTheToolbarWithTheFingerAndOpensNoMenu() {
        ViewGroup window = toolBarWindow(controller.get());
        Dialog before = ShadowDialog.getLatestDialog();
        View button = window.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The down event lands at (10,10) in both raw and local coordinates, because obtain sets
        // both from the same numbers.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The button moves with the finger, so the finger stays at (10,10) inside it.
        button.dispatchTouchEvent(fingerAt(now + 10, MotionEvent.ACTION_MOVE));
        // The new position is read from the window's layout params, because dragging moves the
        // whole toolbar window and not the button inside it.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(290, params.x);
        assertEquals(490, params.y);
        button.dispatchTouchEvent(fingerAt(now + 20, MotionEvent.ACTION_UP));
        // Idling the main looper runs any posted click first, so a menu opened by the up event
        // would show as a new latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(button.isPressed());
    }

    @Test
    public void tapOpensTheMenuWithItsFourEntriesAndReusesIt() {
        GameActivity game = controller.get();
        ListView list = openMenu(game);
        String[] entries = {"显示测试记录", "注销账号", "切换账号", "切换是否有退出框"};
        // The count must be four, and each row's text is checked in position order, which is the
        // order the menu's click handling relies on.
        assertEquals(entries.length, list.getAdapter().getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.dismiss();
        // Opening the menu again after dismissing it must return the very same ListView, so the
        // toolbar keeps one menu dialog and shows it again.
        assertSame(list, openMenu(game));
    }
}
