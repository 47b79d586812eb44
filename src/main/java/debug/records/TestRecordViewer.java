/*
 * Collects records in one static list shared by the whole process and shows them, joined by
 * newlines, in an alert dialog. Both methods lock on the class, so an add and a show never
 * interleave.
 */
package debug.records;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试记录: what this run has done, kept in memory, oldest first.
 */
public final class TestRecordViewer {
    private static final List<String> records = new ArrayList<>();

    private TestRecordViewer() {
    }

    public static synchronized void add(String record) {
        records.add(record);
    }

    public static synchronized void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("测试记录")
                .setMessage(records.isEmpty() ? "还没有测试记录" : TextUtils.join("\n", records))
                .setPositiveButton("关闭", null)
                .show();
    }
}
