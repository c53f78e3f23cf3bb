/*
 * Binds the views of the AddInputFoodAct screen to the activity's fields, wires their listeners
 * and undoes all of it on unbind. The constructor looks up each required view under a root, casts
 * it and stores it in the target. Click views forward to target.onViewClick through debounced
 * listeners, and four text views forward edits to changeType or getUnpaidMoney. Views that get a
 * listener are also kept here, together with their watchers, so unbind can detach exactly what was
 * attached. Binding needs an inflated layout, and unbind works only once.
 */
package com.renrora.daliangbao.activity.inputFood3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

/**
 * While this.target is non-null the binding is live, and a null target marks it as cleared.
 */
public final class AddInputFoodAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, and that null makes a second unbind
   * throw.
   */
  private AddInputFoodAct target;

  /**
   * Views with listeners are kept here as well as in the target because unbind nulls the target's
   * fields first and still needs these references to detach listeners.
   */
  private View backImgBoundView;

  private View saveTvBoundView;

  private View deleteImgBoundView;

  private View selectCustomerImgBoundView;

  private View selectCarImgBoundView;

  private View selectFoodImgBoundView;

  private View cashSelectImgBoundView;

  private View itemOrderTotalLayoutBoundView;

  private View totalMoneyTvBoundView;

  /**
   * Kept because removeTextChangedListener has to be given this same watcher instance to detach
   * it; a new watcher would leave this one attached.
   */
  private TextWatcher totalMoneyTvTextWatcher;

  private View showQualityLayoutBoundView;

  private View addTvBoundView;

  private View paymentRecordLayoutBoundView;

  private View totalAmountTvBoundView;

  private TextWatcher totalAmountTvTextWatcher;

  /**
   * This edit is one of three views whose text changes all go to getUnpaidMoney.
   */
  private View consultMoneyEdtBoundView;

  private TextWatcher consultMoneyEdtTextWatcher;

  private View paidMoneyEdtBoundView;

  private TextWatcher paidMoneyEdtTextWatcher;

  /**
   * Uses the window's decor view as the root, so the activity must already have called
   * setContentView or the required lookups below throw.
   */
  @UiThread
  public AddInputFoodAct_ViewBinding(AddInputFoodAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequiredView calls throw when an id is missing from source, and the cast calls throw
   * when the view has another type. The quoted strings only name the field and method in that
   * error.
   */
  @UiThread
  public AddInputFoodAct_ViewBinding(final AddInputFoodAct target, View source) {
    this.target = target;

    // Reused for every view that gets a listener, so it holds the most recent lookup only until
    // the next reassignment.
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgBoundView = view;
    // A DebouncingOnClickListener ignores clicks until the main thread re-enables it after a
    // handled click, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so the one shared onViewClick can tell the buttons apart
        // by the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClick'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views are looked up and cast into the target, and no copy is kept here because
    // unbind has no listener to remove from them.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClick'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_customer_img, "field 'selectCustomerImg' and method 'onViewClick'");
    target.selectCustomerImg = Utils.castView(view, R.id.select_customer_img, "field 'selectCustomerImg'", ImageView.class);
    selectCustomerImgBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.wareHouseLayout = Utils.findRequiredViewAsType(source, R.id.ware_house_layout, "field 'wareHouseLayout'", LinearLayout.class);
    // The field names differ from the layout ids here: carEdt is bound to ware_house_edt, and
    // selectCarImg below is bound to select_ware_house_img. Search by id when tracing the layout.
    target.carEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_edt, "field 'carEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_ware_house_img, "field 'selectCarImg' and method 'onViewClick'");
    target.selectCarImg = Utils.castView(view, R.id.select_ware_house_img, "field 'selectCarImg'", ImageView.class);
    selectCarImgBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.foodTypeTv = Utils.findRequiredViewAsType(source, R.id.food_type_tv, "field 'foodTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_food_img, "field 'selectFoodImg' and method 'onViewClick'");
    target.selectFoodImg = Utils.castView(view, R.id.select_food_img, "field 'selectFoodImg'", ImageView.class);
    selectFoodImgBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.foodTypeEdt = Utils.findRequiredViewAsType(source, R.id.food_type_edt, "field 'foodTypeEdt'", EditText.class);
    // The spinner gets no listener here, so any selection handling has to be attached by the
    // activity itself.
    target.unitSpinner = Utils.findRequiredViewAsType(source, R.id.unit_spinner, "field 'unitSpinner'", Spinner.class);
    target.cashUnitTv = Utils.findRequiredViewAsType(source, R.id.cash_unit_tv, "field 'cashUnitTv'", TextView.class);
    // The field cashSelectImg is bound to the id select_cash_unit_img.
    view = Utils.findRequiredView(source, R.id.select_cash_unit_img, "field 'cashSelectImg' and method 'onViewClick'");
    target.cashSelectImg = Utils.castView(view, R.id.select_cash_unit_img, "field 'cashSelectImg'", ImageView.class);
    cashSelectImgBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerViewHeadLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_head_layout, "field 'recyclerViewHeadLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This whole totals row is clickable and goes to the same onViewClick as the buttons.
    view = Utils.findRequiredView(source, R.id.item_order_total_layout, "field 'itemOrderTotalLayout' and method 'onViewClick'");
    target.itemOrderTotalLayout = Utils.castView(view, R.id.item_order_total_layout, "field 'itemOrderTotalLayout'", LinearLayout.class);
    itemOrderTotalLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four weight totals are plain text views with no listener.
    target.totalWeight1Tv = Utils.findRequiredViewAsType(source, R.id.item_order_total_weight1_tv, "field 'totalWeight1Tv'", TextView.class);
    target.totalWeight2Tv = Utils.findRequiredViewAsType(source, R.id.item_order_total_weight2_tv, "field 'totalWeight2Tv'", TextView.class);
    target.totalWeight3Tv = Utils.findRequiredViewAsType(source, R.id.item_order_total_weight3_tv, "field 'totalWeight3Tv'", TextView.class);
    target.totalWeight4Tv = Utils.findRequiredViewAsType(source, R.id.item_order_total_weight4_tv, "field 'totalWeight4Tv'", TextView.class);
    // totalMoneyTv gets a text watcher instead of a click listener, so every change to its text
    // calls changeType, including changes the code makes with setText.
    view = Utils.findRequiredView(source, R.id.item_order_total_total_money_tv, "field 'totalMoneyTv' and method 'changeType'");
    target.totalMoneyTv = Utils.castView(view, R.id.item_order_total_total_money_tv, "field 'totalMoneyTv'", TextView.class);
    totalMoneyTvBoundView = view;
    totalMoneyTvTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The arguments follow TextWatcher.onTextChanged: the new text, the start index, the count
        // of replaced chars and the count of inserted chars. Typing "5" after "12" gives ("125",
        // 2, 0, 1).
        target.changeType(p0, p1, p2, p3);
      }

      // Left empty because only onTextChanged is forwarded.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(totalMoneyTvTextWatcher);
    // The weight and price edits have no listener here, so typing in them triggers nothing through
    // this binding.
    target.weight1Edt = Utils.findRequiredViewAsType(source, R.id.weight1_edt, "field 'weight1Edt'", EditText.class);
    target.weight2Edt = Utils.findRequiredViewAsType(source, R.id.weight2_edt, "field 'weight2Edt'", EditText.class);
    target.weight3Edt = Utils.findRequiredViewAsType(source, R.id.weight3_edt, "field 'weight3Edt'", EditText.class);
    target.priceEdt = Utils.findRequiredViewAsType(source, R.id.price_edt, "field 'priceEdt'", EditText.class);
    // The quality row is clickable as a whole, while qualityImg below is only looked up.
    view = Utils.findRequiredView(source, R.id.show_quality_layout, "field 'showQualityLayout' and method 'onViewClick'");
    target.showQualityLayout = Utils.castView(view, R.id.show_quality_layout, "field 'showQualityLayout'", LinearLayout.class);
    showQualityLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.qualityImg = Utils.findRequiredViewAsType(source, R.id.quality_img, "field 'qualityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClick'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_record_layout, "field 'paymentRecordLayout' and method 'onViewClick'");
    target.paymentRecordLayout = Utils.castView(view, R.id.payment_record_layout, "field 'paymentRecordLayout'", LinearLayout.class);
    paymentRecordLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This total text, consultMoneyEdt and paidMoneyEdt all call getUnpaidMoney. The method gets
    // only the changed text and its offsets, not which of the three views changed.
    view = Utils.findRequiredView(source, R.id.total_total_money_tv, "field 'totalAmountTv' and method 'getUnpaidMoney'");
    target.totalAmountTv = Utils.castView(view, R.id.total_total_money_tv, "field 'totalAmountTv'", TextView.class);
    totalAmountTvBoundView = view;
    totalAmountTvTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Called for every change to totalAmountTv's text.
        target.getUnpaidMoney(p0, p1, p2, p3);
      }

      // Left empty because only onTextChanged is forwarded.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(totalAmountTvTextWatcher);
    view = Utils.findRequiredView(source, R.id.consult_money_edt, "field 'consultMoneyEdt' and method 'getUnpaidMoney'");
    target.consultMoneyEdt = Utils.castView(view, R.id.consult_money_edt, "field 'consultMoneyEdt'", EditText.class);
    consultMoneyEdtBoundView = view;
    consultMoneyEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Gives the same callback as the total text above, for edits to the consulted money.
        target.getUnpaidMoney(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(consultMoneyEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.paid_money_edt, "field 'paidMoneyEdt' and method 'getUnpaidMoney'");
    target.paidMoneyEdt = Utils.castView(view, R.id.paid_money_edt, "field 'paidMoneyEdt'", EditText.class);
    paidMoneyEdtBoundView = view;
    paidMoneyEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Gives the same callback again, for edits to the paid money.
        target.getUnpaidMoney(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(paidMoneyEdtTextWatcher);
    // The unpaid money edit has no watcher, so setting its text calls back into nothing here.
    target.unpaidMonetEdt = Utils.findRequiredViewAsType(source, R.id.unpaid_money_edt, "field 'unpaidMonetEdt'", EditText.class);
    // These four containers are typed only as ViewGroup, so the layout may use any container kind
    // for them.
    target.riceLayout = Utils.findRequiredViewAsType(source, R.id.rice_layout, "field 'riceLayout'", ViewGroup.class);
    target.soybeanLayout = Utils.findRequiredViewAsType(source, R.id.soybean_layout, "field 'soybeanLayout'", ViewGroup.class);
    target.wheatLayout = Utils.findRequiredViewAsType(source, R.id.wheat_layout, "field 'wheatLayout'", ViewGroup.class);
    target.cornLayout = Utils.findRequiredViewAsType(source, R.id.corn_layout, "field 'cornLayout'", ViewGroup.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    // shadowView is kept as a plain View, so the cast step is skipped.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.userTipsLayout = Utils.findRequiredViewAsType(source, R.id.user_tips_layout, "field 'userTipsLayout'", RelativeLayout.class);
    target.userTipsNameTv = Utils.findRequiredViewAsType(source, R.id.user_tips_name, "field 'userTipsNameTv'", TextView.class);
  }

  /**
   * Clears state in three steps: the target reference, then the target's view fields, then the
   * listeners on the kept views. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the target's fields can still be nulled after this.target is cleared.
    AddInputFoodAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so that any later unbind fails at the check above.
    this.target = null;

    // Nulls every view field this binding set, so the activity holds no references into the old
    // view tree.
    target.backImg = null;
    target.saveTv = null;
    target.dateTv = null;
    target.addressTv = null;
    target.nameEdt = null;
    target.deleteImg = null;
    target.phoneEdt = null;
    target.selectCustomerImg = null;
    target.wareHouseLayout = null;
    target.carEdt = null;
    target.selectCarImg = null;
    target.foodTypeTv = null;
    target.selectFoodImg = null;
    target.foodTypeEdt = null;
    target.unitSpinner = null;
    target.cashUnitTv = null;
    target.cashSelectImg = null;
    target.recyclerViewHeadLayout = null;
    target.recyclerView = null;
    target.itemOrderTotalLayout = null;
    target.totalWeight1Tv = null;
    target.totalWeight2Tv = null;
    target.totalWeight3Tv = null;
    target.totalWeight4Tv = null;
    target.totalMoneyTv = null;
    target.weight1Edt = null;
    target.weight2Edt = null;
    target.weight3Edt = null;
    target.priceEdt = null;
    target.showQualityLayout = null;
    target.qualityImg = null;
    target.addTv = null;
    target.paymentRecordLayout = null;
    target.totalAmountTv = null;
    target.consultMoneyEdt = null;
    target.paidMoneyEdt = null;
    target.unpaidMonetEdt = null;
    target.riceLayout = null;
    target.soybeanLayout = null;
    target.wheatLayout = null;
    target.cornLayout = null;
    target.layout1 = null;
    target.shadowView = null;
    target.userTipsLayout = null;
    target.userTipsNameTv = null;

    // The anonymous click listeners capture the target, so removing them stops these views from
    // referring back to the activity.
    backImgBoundView.setOnClickListener(null);
    backImgBoundView = null;
    saveTvBoundView.setOnClickListener(null);
    saveTvBoundView = null;
    deleteImgBoundView.setOnClickListener(null);
    deleteImgBoundView = null;
    selectCustomerImgBoundView.setOnClickListener(null);
    selectCustomerImgBoundView = null;
    selectCarImgBoundView.setOnClickListener(null);
    selectCarImgBoundView = null;
    selectFoodImgBoundView.setOnClickListener(null);
    selectFoodImgBoundView = null;
    cashSelectImgBoundView.setOnClickListener(null);
    cashSelectImgBoundView = null;
    itemOrderTotalLayoutBoundView.setOnClickListener(null);
    itemOrderTotalLayoutBoundView = null;
    ((TextView) totalMoneyTvBoundView).removeTextChangedListener(totalMoneyTvTextWatcher);
    // The watcher field is nulled only after removeTextChangedListener has used it, since the
    // removal needs that same instance.
    totalMoneyTvTextWatcher = null;
    totalMoneyTvBoundView = null;
    showQualityLayoutBoundView.setOnClickListener(null);
    showQualityLayoutBoundView = null;
    addTvBoundView.setOnClickListener(null);
    addTvBoundView = null;
    paymentRecordLayoutBoundView.setOnClickListener(null);
    paymentRecordLayoutBoundView = null;
    ((TextView) totalAmountTvBoundView).removeTextChangedListener(totalAmountTvTextWatcher);
    // The watcher was detached from the total text just above, so both references can go.
    totalAmountTvTextWatcher = null;
    totalAmountTvBoundView = null;
    ((TextView) consultMoneyEdtBoundView).removeTextChangedListener(consultMoneyEdtTextWatcher);
    // The consulted money watcher is detached first and then dropped, in the same order as above.
    consultMoneyEdtTextWatcher = null;
    consultMoneyEdtBoundView = null;
    ((TextView) paidMoneyEdtBoundView).removeTextChangedListener(paidMoneyEdtTextWatcher);
    // This is the last watcher, and after it every listener attached in the constructor has been
    // removed.
    paidMoneyEdtTextWatcher = null;
    paidMoneyEdtBoundView = null;
  }
}
