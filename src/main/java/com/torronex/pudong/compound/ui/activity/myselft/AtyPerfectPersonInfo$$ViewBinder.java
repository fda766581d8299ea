/*
 * Connects the profile-editing screen's view fields and click handling to its layout. `bind` looks
 * up each view in `source` by resource id through the finder, casts it to the field's declared
 * type, and stores it on `target`. It attaches a `DebouncingOnClickListener` to the avatar and to
 * every tappable row, and each of these listeners forwards to the single `target.setOnClick`,
 * which switches on the view id. `unbind` clears the stored view fields, so `bind` must run before
 * the activity reads any of them.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.CircleImageView;

/**
 * Typed on `T` so the same binder also serves subclasses of the profile screen; it writes
 * package-visible fields directly, which is why it lives in the activity's package.
 */
public class AtyPerfectPersonInfo$$ViewBinder<T extends AtyPerfectPersonInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is whatever was passed to `ButterKnife.bind`; here it is the activity, so views are
   * searched in its content view and `setContentView` must already have run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an error that includes the quoted description if the id is
    // missing from the layout, so a layout without any of these ids breaks at bind time instead of
    // later at first use.
    view = finder.findRequiredView(source, R.id.perfect_titlename, "field 'mTitleNavi'");
    target.mTitleNavi = (NavigationTopBarNormal) finder.castView(view, R.id.perfect_titlename, "field 'mTitleNavi'");
    view = finder.findRequiredView(source, R.id.perfect_rg, "field 'mRg'");
    target.mRg = (RadioGroup) finder.castView(view, R.id.perfect_rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.perfect_ra_man, "field 'mRbMan'");
    target.mRbMan = (RadioButton) finder.castView(view, R.id.perfect_ra_man, "field 'mRbMan'");
    view = finder.findRequiredView(source, R.id.perfect_ra_woman, "field 'mRbWoman'");
    target.mRbWoman = (RadioButton) finder.castView(view, R.id.perfect_ra_woman, "field 'mRbWoman'");
    view = finder.findRequiredView(source, R.id.perfect_nation_tx, "field 'mNation'");
    target.mNation = (TextView) finder.castView(view, R.id.perfect_nation_tx, "field 'mNation'");
    view = finder.findRequiredView(source, R.id.perfect_political_tx, "field 'mpolitical'");
    target.mpolitical = (TextView) finder.castView(view, R.id.perfect_political_tx, "field 'mpolitical'");
    view = finder.findRequiredView(source, R.id.perfect_rank_tx, "field 'mRank'");
    target.mRank = (TextView) finder.castView(view, R.id.perfect_rank_tx, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.perfect_position_tx, "field 'mPosition'");
    target.mPosition = (TextView) finder.castView(view, R.id.perfect_position_tx, "field 'mPosition'");
    view = finder.findRequiredView(source, R.id.perfect_company_tx, "field 'mCompany'");
    target.mCompany = (TextView) finder.castView(view, R.id.perfect_company_tx, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.perfect_region_tx, "field 'mRegion'");
    target.mRegion = (TextView) finder.castView(view, R.id.perfect_region_tx, "field 'mRegion'");
    view = finder.findRequiredView(source, R.id.perfect_address_tx, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.perfect_address_tx, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.perfect_unitlevel_tx, "field 'mUnitLevel'");
    target.mUnitLevel = (TextView) finder.castView(view, R.id.perfect_unitlevel_tx, "field 'mUnitLevel'");
    view = finder.findRequiredView(source, R.id.perfect_phone_tx, "field 'mPhone'");
    target.mPhone = (TextView) finder.castView(view, R.id.perfect_phone_tx, "field 'mPhone'");
    // The avatar image is the one view that is both stored in a field and wired for clicks, which
    // is why its description names the field and the method together.
    view = finder.findRequiredView(source, R.id.perfect_select_img, "field 'mHeadImg' and method 'setOnClick'");
    target.mHeadImg = (CircleImageView) finder.castView(view, R.id.perfect_select_img, "field 'mHeadImg'");
    // `DebouncingOnClickListener` drops further clicks that arrive before the current one has
    // finished dispatching, so a double tap cannot open two pickers or send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // The row containers from here on are wired only for clicks; no field keeps a reference to
    // them, and each row passes its own id on to `setOnClick`.
    view = finder.findRequiredView(source, R.id.perfect_nation_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_political_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_position_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_rank_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_company_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_region_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_address_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_level_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.perfect_phone_linear, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // The submit control goes through the same handler; the `perfect_hand` case there sends the
    // edited profile to the server.
    view = finder.findRequiredView(source, R.id.perfect_hand, "method 'setOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views, which are
   * discarded with the activity anyway.
   */
  @Override public void unbind(T target) {
    target.mTitleNavi = null;
    target.mRg = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mNation = null;
    target.mpolitical = null;
    target.mRank = null;
    target.mPosition = null;
    target.mCompany = null;
    target.mRegion = null;
    target.mAddress = null;
    target.mUnitLevel = null;
    target.mPhone = null;
    target.mHeadImg = null;
  }
}
