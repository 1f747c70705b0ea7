/*
 * Holds the views of an about screen under a NestedScrollView root. It exposes two buttons, seven
 * rows and a title text twice: once under ordinal names and once under the names the fragment
 * reads. Both names of a pair point to the same view object, so a listener set through either name
 * acts on one view.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAboutBinding implements ViewBinding {
  public final NestedScrollView root;

  public final Button positiveButton;

  public final Button negativeButton;

  public final RelativeLayout rowOne;

  public final RelativeLayout rowTwo;

  public final RelativeLayout rowThree;

  public final RelativeLayout rowFour;

  public final RelativeLayout rowFive;

  public final RelativeLayout rowSix;

  public final RelativeLayout rowSeven;

  public final TextView titleText;

  /**
   * The same views under their view ids, the names the fragment reads them by.
   */
  public final Button btnPrivacyPolicy;

  public final Button btnTermsOfUse;

  public final RelativeLayout rlCheckForUpdate;

  public final RelativeLayout rlContactUs;

  public final RelativeLayout rlMoreApps;

  public final RelativeLayout rlRateUs;

  public final RelativeLayout rlReportIssue;

  public final RelativeLayout rlShareApp;

  public final RelativeLayout rlSuggestion;

  public final TextView tvAppVersion;

  /**
   * Only the root, the two buttons, the seven rows and titleText are kept; the icons,
   * containerSettings and textOne to textFour are accepted but not stored, so no field reaches
   * them.
   */
  public FragmentAboutBinding(
      NestedScrollView rootView,
      Button positiveButton,
      Button negativeButton,
      ImageView iconOne,
      ImageView iconTwo,
      ImageView iconThree,
      ImageView iconFour,
      ImageView iconFive,
      ImageView iconSix,
      ImageView iconSeven,
      RelativeLayout rowOne,
      RelativeLayout rowTwo,
      RelativeLayout rowThree,
      RelativeLayout rowFour,
      RelativeLayout rowFive,
      RelativeLayout rowSix,
      RelativeLayout rowSeven,
      NestedScrollView containerSettings,
      TextView titleText,
      TextView textOne,
      TextView textTwo,
      TextView textThree,
      TextView textFour) {
    this.root = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.titleText = titleText;
    // From here the same arguments are stored again under their id names: the positive and
    // negative buttons become the policy and terms buttons, rows one to seven map in order to
    // check-for-update, contact, more apps, rate, report, share and suggestion, and titleText
    // becomes tvAppVersion.
    this.btnPrivacyPolicy = positiveButton;
    this.btnTermsOfUse = negativeButton;
    this.rlCheckForUpdate = rowOne;
    this.rlContactUs = rowTwo;
    this.rlMoreApps = rowThree;
    this.rlRateUs = rowFour;
    this.rlReportIssue = rowFive;
    this.rlShareApp = rowSix;
    this.rlSuggestion = rowSeven;
    this.tvAppVersion = titleText;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
