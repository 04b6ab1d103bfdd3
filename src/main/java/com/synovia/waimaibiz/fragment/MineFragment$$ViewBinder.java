/*
 * Binds a MineFragment's views and listeners for ButterKnife. bind looks up each required view by
 * id in the source and casts it into the matching field on the target. It attaches a
 * checked-change listener to the screen-light toggle and debounced click listeners to eight
 * clickable views, then returns an InnerUnbinder. The unbinder keeps its own references to every
 * view that got a listener, because the target has no fields for the clickable rows. With those
 * references, unbind can detach the listeners and null the target's view fields. Each bind is
 * followed by at most one unbind.
 */
package com.synovia.waimaibiz.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.synovia.waimaibiz.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each view given a listener can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'");
    target.tvConnect = finder.castView(view, R.id.tv_connect, "field 'tvConnect'");
    view = finder.findRequiredView(source, R.id.tb_set, "field 'tbSet'");
    target.tbSet = finder.castView(view, R.id.tb_set, "field 'tbSet'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_message_show, "field 'ivMessageShow'");
    target.ivMessageShow = finder.castView(view, R.id.iv_message_show, "field 'ivMessageShow'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tb_auto_receive, "field 'tbAutoReceive'");
    target.tbAutoReceive = finder.castView(view, R.id.tb_auto_receive, "field 'tbAutoReceive'");
    // This view is both a field and a listener source, so it is cast into the target field and
    // also kept on the unbinder for detaching the listener later.
    view = finder.findRequiredView(source, R.id.tb_sereen_long_light, "field 'tbScreenLongLight' and method 'onCheckChanged'");
    target.tbScreenLongLight = finder.castView(view, R.id.tb_sereen_long_light, "field 'tbScreenLongLight'");
    unbinder.tbScreenLongLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Passes the button and its new checked state straight to the fragment, so the
          // fragment's handler runs on every state change, including ones caused by setChecked.
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // Views bound only for clicks get no field on the target, so the unbinder reference is the
    // only handle kept for removing their listener.
    view = finder.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    unbinder.llBaseInfoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start two screens or two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight click views route to the same onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_print_set, "method 'onClick'");
    unbinder.llPrintSetView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_message_set, "method 'onClick'");
    unbinder.llMessageSetView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    unbinder.llMyMessageView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_use_desc, "method 'onClick'");
    unbinder.llUseDescView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    unbinder.llVersionView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    unbinder.btBackView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_work_status, "method 'onClick'");
    unbinder.llWorkStatusView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    return unbinder;
  }

  /**
   * Hook for subclasses to supply their own unbinder; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * Views whose listeners must be removed on unbind; they are assigned during bind and never
     * cleared afterwards.
     */
    View llWorkStatusView;

    View llBaseInfoView;

    View llPrintSetView;

    View llMessageSetView;

    View llMyMessageView;

    View llUseDescView;

    View llVersionView;

    View btBackView;

    View tbScreenLongLightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing a target the unbinder no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvConnect = null;
      target.tbSet = null;
      target.ivHead = null;
      target.tvShopName = null;
      target.ivMessageShow = null;
      target.tvStatus = null;
      target.tbAutoReceive = null;
      ((CompoundButton) tbScreenLongLightView).setOnCheckedChangeListener(null);
      target.tbScreenLongLight = null;
      target.tvVersion = null;

      // Removes each click listener so the rows stop calling back into a fragment whose view
      // fields are now null.
      llBaseInfoView.setOnClickListener(null);
      llPrintSetView.setOnClickListener(null);
      llMessageSetView.setOnClickListener(null);
      llMyMessageView.setOnClickListener(null);
      llUseDescView.setOnClickListener(null);
      llVersionView.setOnClickListener(null);
      btBackView.setOnClickListener(null);
      llWorkStatusView.setOnClickListener(null);
    }
  }
}
