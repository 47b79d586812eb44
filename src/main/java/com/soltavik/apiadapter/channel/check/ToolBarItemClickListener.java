/*
 * Maps menu row positions to debugging actions: 0 opens the test record viewer, 1 logs the user
 * out, 2 starts an account switch, 3 flips whether the channel counts as having its own exit
 * dialog. Any other position does nothing. Each action runs against the tool bar's Activity.
 */
package com.soltavik.apiadapter.channel.check;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soltavik.Platform;
import com.soltavik.apiadapter.undefined.SdkAdapter;
import com.soltavik.apiadapter.undefined.UserAdapter;

import debug.records.TestRecordViewer;

final class ToolBarItemClickListener implements AdapterView.OnItemClickListener {
    final FloatToolBar toolBar;

    ToolBarItemClickListener(FloatToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        switch (index) {
            case 0: {
                Log.d("quicksdk ToolBar", "显示测试记录");
                TestRecordViewer.show(this.toolBar.activity);
                break;
            }
            case 1: {
                Log.d("quicksdk ToolBar", "发送了注销账号的通知");
                UserAdapter.getInstance().logout(this.toolBar.activity);
                break;
            }
            case 2: {
                Log.d("quicksdk ToolBar", "重新调用了登录");
                UserAdapter.getInstance().switchAccount(this.toolBar.activity);
                break;
            }
            case 3: {
                Log.d("quicksdk ToolBar", "退出对话框切换");
                // The current value from Platform picks the new one, which is its opposite. The
                // toast names the state being set and goes through showMessage, so it reaches the
                // UI thread.
                if (Platform.getInstance().isShowExitDialog()) {
                    this.toolBar.showMessage("设置为渠道没有退出框");
                    SdkAdapter.setChannelHasExitDialog(false);
                } else {
                    this.toolBar.showMessage("设置为渠道有退出框");
                    SdkAdapter.setChannelHasExitDialog(true);
                }
                break;
            }
        }
    }
}
