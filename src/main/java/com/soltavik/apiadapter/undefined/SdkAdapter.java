/*
 * Each call sets the exit-dialog flag on the Platform singleton and also adds a matching line to
 * the test records, so the record viewer lists every change.
 */
package com.soltavik.apiadapter.undefined;

import com.soltavik.Platform;

import debug.records.TestRecordViewer;

/**
 * 渠道设置
 */
public final class SdkAdapter {

    private SdkAdapter() {
    }

    public static void setChannelHasExitDialog(boolean hasExitDialog) {
        Platform.getInstance().setShowExitDialog(hasExitDialog);
        TestRecordViewer.add(hasExitDialog ? "设置为渠道有退出框" : "设置为渠道没有退出框");
    }
}
