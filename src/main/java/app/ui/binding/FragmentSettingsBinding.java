/*
 * Holds a settings screen's views under a NestedScrollView root: five checkboxes, eight rows, an
 * enable switch and a summary text. Each is stored twice, under an ordinal name and under its id
 * name, so code may read either field and reach the same view. Only these fifteen views and the
 * root become fields; getRoot returns the root passed first to the constructor.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsBinding implements ViewBinding {
  public final NestedScrollView root;

  public final CheckBox optionOne;

  public final CheckBox optionTwo;

  public final CheckBox optionThree;

  public final CheckBox optionFour;

  public final CheckBox optionFive;

  public final RelativeLayout rowOne;

  public final RelativeLayout rowTwo;

  public final RelativeLayout rowThree;

  public final RelativeLayout rowFour;

  public final RelativeLayout rowFive;

  public final RelativeLayout rowSix;

  public final RelativeLayout rowSeven;

  public final RelativeLayout rowEight;

  public final SwitchMaterial enableSwitch;

  public final TextView summaryText;

  /**
   * The same views under their view ids, the names the fragment reads them by.
   */
  public final CheckBox cbBlockAllCalls;

  public final CheckBox cbBlockPrivateNumber;

  public final CheckBox cbBlockUnknownNumber;

  public final CheckBox cbNotification;

  public final CheckBox cbStatusBarIcon;

  public final RelativeLayout rlBlockAllCalls;

  public final RelativeLayout rlBlockPrivateNumber;

  public final RelativeLayout rlBlockUnknownNumber;

  public final RelativeLayout rlCallBlocker;

  public final RelativeLayout rlNotifications;

  public final RelativeLayout rlStatusBarIcon;

  public final RelativeLayout rlTheme;

  public final RelativeLayout rlWhitelist;

  public final SwitchMaterial switchCallBlocker;

  public final TextView tvThemeSubtitle;

  /**
   * The eight icons, contentContainer and all text views except summaryText are accepted but not
   * stored. summaryText comes seventh among the text parameters, after textSix, so moving it would
   * bind the wrong view to summaryText and tvThemeSubtitle.
   */
  public FragmentSettingsBinding(
      NestedScrollView rootView,
      CheckBox optionOne,
      CheckBox optionTwo,
      CheckBox optionThree,
      CheckBox optionFour,
      CheckBox optionFive,
      ImageView iconOne,
      ImageView iconTwo,
      ImageView iconThree,
      ImageView iconFour,
      ImageView iconFive,
      ImageView iconSix,
      ImageView iconSeven,
      ImageView iconEight,
      RelativeLayout rowOne,
      RelativeLayout rowTwo,
      RelativeLayout rowThree,
      RelativeLayout rowFour,
      RelativeLayout rowFive,
      RelativeLayout rowSix,
      RelativeLayout rowSeven,
      RelativeLayout rowEight,
      NestedScrollView contentContainer,
      SwitchMaterial enableSwitch,
      TextView textOne,
      TextView textTwo,
      TextView textThree,
      TextView textFour,
      TextView textFive,
      TextView textSix,
      TextView summaryText,
      TextView textSeven,
      TextView textEight) {
    this.root = rootView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.enableSwitch = enableSwitch;
    this.summaryText = summaryText;
    // Checkboxes one to five map in order to block-all, block-private, block-unknown, notification
    // and status-bar icon. Rows one to eight map to block-all, block-private, block-unknown, call
    // blocker, notifications, status-bar icon, theme and whitelist. The switch becomes
    // switchCallBlocker and summaryText becomes tvThemeSubtitle.
    this.cbBlockAllCalls = optionOne;
    this.cbBlockPrivateNumber = optionTwo;
    this.cbBlockUnknownNumber = optionThree;
    this.cbNotification = optionFour;
    this.cbStatusBarIcon = optionFive;
    this.rlBlockAllCalls = rowOne;
    this.rlBlockPrivateNumber = rowTwo;
    this.rlBlockUnknownNumber = rowThree;
    this.rlCallBlocker = rowFour;
    this.rlNotifications = rowFive;
    this.rlStatusBarIcon = rowSix;
    this.rlTheme = rowSeven;
    this.rlWhitelist = rowEight;
    this.switchCallBlocker = enableSwitch;
    this.tvThemeSubtitle = summaryText;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
