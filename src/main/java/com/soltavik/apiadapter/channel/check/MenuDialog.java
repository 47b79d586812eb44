/*
 * A dialog with no title whose list shows four fixed entries as RoundedTextView rows. Callers
 * attach their handler through setOnItemClickListener, and the position that handler receives
 * indexes ITEMS.
 */
package com.soltavik.apiadapter.channel.check;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 测试工具条菜单
 */
final class MenuDialog extends Dialog {
    /**
     * The order is the one ToolBarItemClickListener switches on.
     */
    private static final String[] ITEMS = {"显示测试记录", "注销账号", "切换账号", "切换是否有退出框"};
    private final ListView listView;

    MenuDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(activity);
        // The resource id is 0 because getView is overridden below and never inflates a layout.
        listView.setAdapter(new ArrayAdapter<String>(activity, 0, ITEMS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and only given new text, so a new RoundedTextView is
                // made only when no row is offered for reuse.
                TextView itemView = convertView == null ? new RoundedTextView(getContext()) : (TextView) convertView;
                itemView.setText(getItem(position));
                return itemView;
            }
        });
        setContentView(listView);
    }

    void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
