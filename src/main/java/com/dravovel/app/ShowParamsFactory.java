package com.dravovel.app;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;

import kotlin.jvm.functions.Function0;

/**
 * Used as the lazy initializer for showParamsLazy: items open in the Taobao app.
 */
final class ShowParamsFactory implements Function0<AlibcShowParams> {
    public static final ShowParamsFactory INSTANCE = new ShowParamsFactory();

    @Override
    public AlibcShowParams invoke() {
        // Called by the lazy holder on first access, not on every item click.
        return new AlibcShowParams(OpenType.Native);
    }

    private ShowParamsFactory() {
    }
}
