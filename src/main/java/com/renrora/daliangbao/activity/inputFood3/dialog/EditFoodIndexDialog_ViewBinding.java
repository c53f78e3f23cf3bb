/*
 * Binds an EditFoodIndexDialog's form views to the dialog's fields and forwards its input events.
 * Taps on the cancel, commit and delete views and the cash-unit image go to the dialog's
 * onViewClicked. Edits to the first three weight fields go to getTotalWeight, while edits to the
 * fourth weight field and the price field go to getTotalMoney. Each clickable view and each edited
 * field, with its TextWatcher, is also held in this object, because unbind nulls the dialog's
 * fields before it detaches those listeners. An instance binds once and can be unbound once.
 */
package com.renrora.daliangbao.activity.inputFood3.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class EditFoodIndexDialog_ViewBinding implements Unbinder {
  private EditFoodIndexDialog target;

  /**
   * This object's own reference to the cancel view, so its click listener can still be removed
   * after target.cancelTv is nulled.
   */
  private View view2131755395;

  private View view2131755429;

  private View view2131755425;

  private View view2131755420;

  /**
   * Kept so the exact watcher instance can be passed to removeTextChangedListener in unbind; a
   * newly made watcher would not match it.
   */
  private TextWatcher view2131755420TextWatcher;

  private View view2131755421;

  private TextWatcher view2131755421TextWatcher;

  private View view2131755422;

  private TextWatcher view2131755422TextWatcher;

  private View view2131755423;

  private TextWatcher view2131755423TextWatcher;

  private View view2131755424;

  private TextWatcher view2131755424TextWatcher;

  /**
   * Holds the cash-unit image for the same listener cleanup as the other clickable views.
   */
  private View view2131755426;

  @UiThread
  public EditFoodIndexDialog_ViewBinding(EditFoodIndexDialog target) {
    // Binds against the dialog window's decor view, so the content must be in place first. Every
    // lookup below is required and throws IllegalStateException when an id is missing or its view
    // has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFoodIndexDialog_ViewBinding(final EditFoodIndexDialog target, View source) {
    this.target = target;

    View view;
    // The view with id tv_cancel is cast to ImageView, so the layout must use an ImageView or a
    // subclass for it, or binding fails here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.tv_cancel, "field 'cancelTv'", ImageView.class);
    view2131755395 = view;
    // Cancel, commit, delete and the cash-unit image all share onViewClicked, and the handler gets
    // the tapped view to pick the action. The debouncing base ignores further taps on any
    // debounced view until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The local variable view is reused for each lookup, so it must be saved in its own field
    // before the next findRequiredView overwrites it.
    view = Utils.findRequiredView(source, R.id.weight1_edt, "field 'weight1Edt' and method 'getTotalWeight'");
    target.weight1Edt = Utils.castView(view, R.id.weight1_edt, "field 'weight1Edt'", EditText.class);
    view2131755420 = view;
    // Only afterTextChanged does work, handing getTotalWeight the field's full Editable after each
    // edit. It also fires when the dialog sets the text in code, so filling the fields can trigger
    // a recalculation.
    view2131755420TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.getTotalWeight(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131755420TextWatcher);
    // Same pattern as weight1, with a separate watcher instance that also calls getTotalWeight.
    view = Utils.findRequiredView(source, R.id.weight2_edt, "field 'weight2Edt' and method 'getTotalWeight'");
    target.weight2Edt = Utils.castView(view, R.id.weight2_edt, "field 'weight2Edt'", EditText.class);
    view2131755421 = view;
    view2131755421TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.getTotalWeight(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131755421TextWatcher);
    view = Utils.findRequiredView(source, R.id.weight3_edt, "field 'weight3Edt' and method 'getTotalWeight'");
    target.weight3Edt = Utils.castView(view, R.id.weight3_edt, "field 'weight3Edt'", EditText.class);
    view2131755422 = view;
    view2131755422TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.getTotalWeight(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131755422TextWatcher);
    // Unlike the three fields above, weight4 feeds getTotalMoney, as does the price field below.
    view = Utils.findRequiredView(source, R.id.weight4_edt, "field 'weight4Edt' and method 'getTotalMoney'");
    target.weight4Edt = Utils.castView(view, R.id.weight4_edt, "field 'weight4Edt'", EditText.class);
    view2131755423 = view;
    view2131755423TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.getTotalMoney(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131755423TextWatcher);
    // The field named moneyEdt is found by id price_edt; its edits also go to getTotalMoney.
    view = Utils.findRequiredView(source, R.id.price_edt, "field 'moneyEdt' and method 'getTotalMoney'");
    target.moneyEdt = Utils.castView(view, R.id.price_edt, "field 'moneyEdt'", EditText.class);
    view2131755424 = view;
    view2131755424TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.getTotalMoney(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131755424TextWatcher);
    // The remaining views are plain lookups with no listener, so unbind only nulls them.
    target.totalMoneyEdt = Utils.findRequiredViewAsType(source, R.id.total_money_edt, "field 'totalMoneyEdt'", EditText.class);
    target.weightUnitTv = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnitTv'", TextView.class);
    target.cashUnitTv = Utils.findRequiredViewAsType(source, R.id.cash_unit_tv, "field 'cashUnitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_cash_unit_img, "field 'cashSelectImg' and method 'onViewClicked'");
    target.cashSelectImg = Utils.castView(view, R.id.select_cash_unit_img, "field 'cashSelectImg'", ImageView.class);
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.weight1OperatorTv = Utils.findRequiredViewAsType(source, R.id.weight1_operator, "field 'weight1OperatorTv'", TextView.class);
    target.weight2OperatorTv = Utils.findRequiredViewAsType(source, R.id.weight2_operator, "field 'weight2OperatorTv'", TextView.class);
    target.weight3OperatorTv = Utils.findRequiredViewAsType(source, R.id.weight3_operator, "field 'weight3OperatorTv'", TextView.class);
    target.priceOperatorTv = Utils.findRequiredViewAsType(source, R.id.price_operator, "field 'priceOperatorTv'", TextView.class);
    target.qualityOperatorTv = Utils.findRequiredViewAsType(source, R.id.quality_operator, "field 'qualityOperatorTv'", TextView.class);
    // These layouts are bound as ViewGroup, so any container type in the layout passes the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.riceLayout = Utils.findRequiredViewAsType(source, R.id.rice_layout, "field 'riceLayout'", ViewGroup.class);
    target.soybeanLayout = Utils.findRequiredViewAsType(source, R.id.soybean_layout, "field 'soybeanLayout'", ViewGroup.class);
    target.wheatLayout = Utils.findRequiredViewAsType(source, R.id.wheat_layout, "field 'wheatLayout'", ViewGroup.class);
    target.cornLayout = Utils.findRequiredViewAsType(source, R.id.corn_layout, "field 'cornLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EditFoodIndexDialog target = this.target;
    // A second unbind throws here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields lets the view tree be collected even if the dialog object is
    // still referenced.
    target.cancelTv = null;
    target.commitTv = null;
    target.deleteTv = null;
    target.weight1Edt = null;
    target.weight2Edt = null;
    target.weight3Edt = null;
    target.weight4Edt = null;
    target.moneyEdt = null;
    target.totalMoneyEdt = null;
    target.weightUnitTv = null;
    target.cashUnitTv = null;
    target.cashSelectImg = null;
    target.weight1OperatorTv = null;
    target.weight2OperatorTv = null;
    target.weight3OperatorTv = null;
    target.priceOperatorTv = null;
    target.qualityOperatorTv = null;
    target.scrollView = null;
    target.riceLayout = null;
    target.soybeanLayout = null;
    target.wheatLayout = null;
    target.cornLayout = null;

    // Listeners are detached through this object's own fields, since the dialog's copies were just
    // nulled above.
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    ((TextView) view2131755420).removeTextChangedListener(view2131755420TextWatcher);
    // Removing the watcher before dropping it stops later text changes on a reused view from
    // calling into the unbound dialog.
    view2131755420TextWatcher = null;
    view2131755420 = null;
    ((TextView) view2131755421).removeTextChangedListener(view2131755421TextWatcher);
    view2131755421TextWatcher = null;
    view2131755421 = null;
    ((TextView) view2131755422).removeTextChangedListener(view2131755422TextWatcher);
    view2131755422TextWatcher = null;
    view2131755422 = null;
    ((TextView) view2131755423).removeTextChangedListener(view2131755423TextWatcher);
    view2131755423TextWatcher = null;
    view2131755423 = null;
    ((TextView) view2131755424).removeTextChangedListener(view2131755424TextWatcher);
    view2131755424TextWatcher = null;
    view2131755424 = null;
    // The cash-unit image is the last listener cleared; after this, every field of this object is
    // null.
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
  }
}
