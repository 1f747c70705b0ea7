/*
 * Binds the about screen's inflated layout by finding each required child view under the root by
 * ID and packing them, with the root, into a FragmentAboutBinding. The shared INSTANCE is handed
 * to AboutFragment's binding delegate as a function from View to binding. Each lookup is nested
 * inside the previous one's null check, so the first missing view stops the chain. The local id
 * holds the ID last attempted, which lets the failure path name the exact view that was not found.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralnezo.callblocker.R;

import common.ViewUtils;

import app.ui.binding.FragmentAboutBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Implementing Function1 lets this binder be passed wherever a one-argument Kotlin function from
 * View to binding is expected.
 */
public final class AboutFragment$Binder extends FunctionReferenceImpl implements Function1 {

    /**
     * The binder holds no state, so one shared instance serves every AboutFragment.
     */
    public static final AboutFragment$Binder INSTANCE = new AboutFragment$Binder();

    public AboutFragment$Binder() {
        // The arguments give arity 1, the owner class, the function name bind and its JVM
        // signature, which describe this object as a reference to that function; the final 0 is
        // the flags value.
        super(1, FragmentAboutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/ralnezo/callblocker/databinding/FragmentAboutBinding;", 0);
    }

    @Override
    public Object invoke(Object p0) {
        // Set before every lookup so that, when a lookup returns null, it still holds the ID that
        // failed.
        int id;
        View view = (View) p0;
        id = R.id.btnPrivacyPolicy;
        // A null result means the layout has no view with that ID, and control drops straight to
        // the exception at the end.
        Button button = (Button) ViewUtils.findChildViewById(view, R.id.btnPrivacyPolicy);
        if (button != null) {
            id = R.id.btnTermsOfUse;
            Button button2 = (Button) ViewUtils.findChildViewById(view, R.id.btnTermsOfUse);
            if (button2 != null) {
                id = R.id.icon_app_version;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_app_version);
                if (imageView != null) {
                    id = R.id.icon_contact_us;
                    ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_contact_us);
                    if (imageView2 != null) {
                        id = R.id.icon_give_suggestion;
                        ImageView imageView3 = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_give_suggestion);
                        if (imageView3 != null) {
                            id = R.id.icon_more_apps;
                            ImageView imageView4 = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_more_apps);
                            if (imageView4 != null) {
                                id = R.id.icon_rate_us;
                                ImageView imageView5 = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_rate_us);
                                if (imageView5 != null) {
                                    id = R.id.icon_report_issue;
                                    ImageView imageView6 = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_report_issue);
                                    if (imageView6 != null) {
                                        id = R.id.icon_share_app;
                                        ImageView imageView7 = (ImageView) ViewUtils.findChildViewById(view, R.id.icon_share_app);
                                        if (imageView7 != null) {
                                            id = R.id.rlCheckForUpdate;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlCheckForUpdate);
                                            if (relativeLayout != null) {
                                                id = R.id.rlContactUs;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlContactUs);
                                                if (relativeLayout2 != null) {
                                                    id = R.id.rlMoreApps;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlMoreApps);
                                                    if (relativeLayout3 != null) {
                                                        id = R.id.rlRateUs;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlRateUs);
                                                        if (relativeLayout4 != null) {
                                                            id = R.id.rlReportIssue;
                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlReportIssue);
                                                            if (relativeLayout5 != null) {
                                                                id = R.id.rlShareApp;
                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlShareApp);
                                                                if (relativeLayout6 != null) {
                                                                    id = R.id.rlSuggestion;
                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.rlSuggestion);
                                                                    if (relativeLayout7 != null) {
                                                                        // The root itself is cast rather than looked up, so
                                                                        // the layout's top-level element must be a
                                                                        // NestedScrollView; any other root type throws
                                                                        // ClassCastException here.
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                        id = R.id.tvAppVersion;
                                                                        TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.tvAppVersion);
                                                                        if (textView != null) {
                                                                            id = R.id.tv_rate_us;
                                                                            TextView textView2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_rate_us);
                                                                            if (textView2 != null) {
                                                                                id = R.id.tv_report_issue;
                                                                                TextView textView3 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_report_issue);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.tv_suggestion;
                                                                                    TextView textView4 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_suggestion);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.view_dot;
                                                                                        TextView textView5 = (TextView) ViewUtils.findChildViewById(view, R.id.view_dot);
                                                                                        if (textView5 != null) {
                                                                                            // Reached only when all 21 lookups succeeded;
                                                                                            // arguments must follow the binding constructor's
                                                                                            // parameter order, and the scroll view fills both
                                                                                            // the root slot and a named field.
                                                                                            return new FragmentAboutBinding(nestedScrollView, button, button2, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, nestedScrollView, textView, textView2, textView3, textView4, textView5);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed integer ID into a readable name such as
        // com.ralnezo.callblocker:id/tv_suggestion for the message; it throws
        // Resources.NotFoundException itself if the ID is unknown.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
