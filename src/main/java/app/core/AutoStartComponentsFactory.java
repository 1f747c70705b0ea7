package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;

/**
 * Builds the list of vendor specific auto-start settings screens for the current device brand.
 */
public final class AutoStartComponentsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AutoStartComponentsFactory INSTANCE = new AutoStartComponentsFactory();

    public AutoStartComponentsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        ArrayList list = new ArrayList<>();
        String str = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(str, "BRAND");
        // Locale.ROOT keeps lowercasing independent of the device language, which could otherwise
        // change letters in the brand name.
        switch (str.toLowerCase(Locale.ROOT)) {
            case "asus":
                c.c_2.a(list, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                break;
            // Brands that share a vendor security app fall through to one case and get the same
            // candidates.
            case "huawei":
            case "honor":
                c.c_2.a(list, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                c.c_2.a(list, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                break;
            case "letv":
                c.c_2.a(list, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                break;
            case "nokia":
                c.c_2.a(list, "com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                break;
            case "oppo":
            case "realme":
                // Several candidate activities are listed because the path differs between
                // releases of the vendor app; the list order is the order of preference.
                c.c_2.a(list, "com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity");
                c.c_2.a(list, "com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity");
                c.c_2.a(list, "com.coloros.safecenter", "com.coloros.safecenter.startup.StartupAppListActivity");
                c.c_2.a(list, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                c.c_2.a(list, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
            case "iqoo":
                c.c_2.a(list, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                c.c_2.a(list, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                c.c_2.a(list, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "xiaomi":
                c.c_2.a(list, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
        }
        return list;
    }
}
