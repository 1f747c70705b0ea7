/*
 * Builds, when invoked, a list of vendor settings screens chosen by the device brand, where the
 * user can let the app start in the background. Each candidate is a package and activity class
 * name pair, added through ViewUtils.addAutoStartIntent. The single INSTANCE is a no-argument
 * function value, so it can be handed to a lazy holder that runs it once.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import common.ViewUtils;

import kotlin.jvm.internal.Lambda;

/**
 * Builds the list of vendor specific auto-start settings screens for the current device brand.
 */
public final class AutoStartComponentsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AutoStartComponentsFactory INSTANCE = new AutoStartComponentsFactory();

    public AutoStartComponentsFactory() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        // A fresh list is made on each call. A brand with no case below yields an empty list, not
        // null.
        ArrayList list = new ArrayList<>();
        String str = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(str, "BRAND");
        switch (str.toLowerCase(Locale.ROOT)) {
            case "asus":
                ViewUtils.addAutoStartIntent(list, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                break;
            // Stacked labels let related brands share one set of components. Where a brand gets
            // several entries, all of them are added in the order written.
            case "huawei":
            case "honor":
                ViewUtils.addAutoStartIntent(list, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                ViewUtils.addAutoStartIntent(list, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                break;
            case "letv":
                ViewUtils.addAutoStartIntent(list, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                break;
            case "nokia":
                ViewUtils.addAutoStartIntent(list, "com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                break;
            case "oppo":
            case "realme":
                ViewUtils.addAutoStartIntent(list, "com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity");
                ViewUtils.addAutoStartIntent(list, "com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity");
                ViewUtils.addAutoStartIntent(list, "com.coloros.safecenter", "com.coloros.safecenter.startup.StartupAppListActivity");
                ViewUtils.addAutoStartIntent(list, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                ViewUtils.addAutoStartIntent(list, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
            case "iqoo":
                ViewUtils.addAutoStartIntent(list, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                ViewUtils.addAutoStartIntent(list, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                ViewUtils.addAutoStartIntent(list, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "xiaomi":
                ViewUtils.addAutoStartIntent(list, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
        }
        return list;
    }
}
