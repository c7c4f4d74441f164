/*
 * Starts the app's third-party services once per process and exposes process-wide shared objects.
 * onCreate stores the application instance, configures and starts Bugly, starts the X5 web core
 * and the Alibaba trade SDK asynchronously, then registers the default refresh footer and header
 * for SmartRefreshLayout. The Companion gives static access to the stored instance and to three
 * lazily built values (config, taoke params and show params), each created by its factory object
 * on first read.
 */
package com.dravovel.app;

import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.dravovel.app.entity.Config;
import com.dravovel.kdyhq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import me.alzz.base.ToastUtil;

public final class MqtApplication extends MultiDexApplication {
    public static com.dravovel.app.MqtApplication context;
    public static final com.dravovel.app.MqtApplication.Companion Companion = new com.dravovel.app.MqtApplication.Companion();
    /**
     * Each lazy is built by its factory on the first getValue and reused after that; LazyKt.lazy
     * defaults to synchronized initialisation, so concurrent first reads build it once.
     */
    private static final Lazy<Config> configLazy = LazyKt.lazy(ConfigFactory.INSTANCE);
    private static final Lazy<AlibcTaokeParams> taokeParamsLazy = LazyKt.lazy(TaokeParamsFactory.INSTANCE);
    private static final Lazy<AlibcShowParams> showParamsLazy = LazyKt.lazy(ShowParamsFactory.INSTANCE);
    
    @java.lang.Override()
    public void onCreate() {
        super.onCreate();
        // Stored first, so anything below, or any callback from it, that reads
        // Companion.getContext finds it set.
        Companion.setContext(this);
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.enableNotification = true;
        Beta.autoDownloadOnWifi = true;
        Beta.canShowApkInfo = false;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        QbSdk.PreInitCallback x5Callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
                // Only a failed X5 view init is reported; success and onCoreInitFinished do
                // nothing.
                if (!success) {
                    ToastUtil.toast(MqtApplication.this, "X5 \u5185\u6838\u52a0\u8f7d\u5931\u8d25");
                }
            }

            @Override
            public void onCoreInitFinished() {}
        };
        QbSdk.initX5Environment(getApplicationContext(), x5Callback);
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.toast(MqtApplication.this, "\u521d\u59cb\u5316\u6210\u529f");
                AlibcTradeSDK.setSyncForTaoke(true);
                // Reading the params here builds the lazy value, if nothing has read it earlier.
                AlibcTradeSDK.setTaokeParams(MqtApplication.Companion.getTaokeParams());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the SDK's error code and message to the user in a short system Toast.
                Toast toast = Toast.makeText(MqtApplication.this,
                        "\u521d\u59cb\u5316\u5931\u8d25,\u9519\u8bef\u7801=" + errorCode
                        + " / \u9519\u8bef\u6d88\u606f=" + msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        // These are static defaults, so layouts created afterwards use these creators when they
        // are not given a footer or header of their own.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(BallPulseFooterCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator.INSTANCE);
    }
    
    public static final class Companion {
        
        // Throws when read before onCreate has set it
        public final com.dravovel.app.MqtApplication getContext() {
            com.dravovel.app.MqtApplication context = MqtApplication.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }
            return context;
        }
        
        /**
         * Called from onCreate in this class; it overwrites any earlier instance.
         */
        public final void setContext(com.dravovel.app.MqtApplication context) {
            MqtApplication.context = context;
        }
        
        public final com.dravovel.app.entity.Config getConfig() {
            return configLazy.getValue();
        }
        
        public final com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams getTaokeParams() {
            return taokeParamsLazy.getValue();
        }
        
        public final com.alibaba.baichuan.android.trade.model.AlibcShowParams getShowParams() {
            return showParamsLazy.getValue();
        }
        
        private Companion() {
            super();
        }
    }
}
