/*
 * Binds the warehouse-details form to ImproveWareHouseAct's fields by resource id: text inputs,
 * five check boxes, building year and structure labels, and several clickable images and texts.
 * The back, year, structure and save clicks all reach onViewClicked, while every check box toggle
 * reaches onCkeckBoxCkecked with the button and its new state. Each view that gets a listener is
 * also kept privately so unbind can detach it. unbind clears the activity's fields, then the
 * listeners, and fails if run twice.
 */
package com.renrora.daliangbao.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class ImproveWareHouseAct_ViewBinding implements Unbinder {
  private ImproveWareHouseAct target;

  private View backImgView;

  /**
   * The check box views are kept separately from the activity's fields so their check listeners
   * can be removed in unbind.
   */
  private View checkBox1View;

  private View checkBox4View;

  private View checkBox2View;

  private View checkBox3View;

  private View checkBox5View;

  private View yearImgView;

  private View structureImgView;

  private View saveTvView;

  @UiThread
  public ImproveWareHouseAct_ViewBinding(ImproveWareHouseAct target) {
    // Lookups run against the decor view, so the activity's layout must be set first, or a
    // required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveWareHouseAct_ViewBinding(final ImproveWareHouseAct target, View source) {
    this.target = target;

    View view;
    // Back uses the plain back_img id and shares onViewClicked with the picker images and the save
    // text, so that handler must switch on the clicked view.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_title_tv, "field 'editTitleTv'", TextView.class);
    target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", EditText.class);
    target.wareHouseNameEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_name_edt, "field 'wareHouseNameEdt'", EditText.class);
    // Check box listeners are not debounced, and a CompoundButton reports programmatic setChecked
    // changes as well as taps, so the handler also runs when the activity sets a box itself.
    view = Utils.findRequiredView(source, R.id.check_box_1, "field 'checkBox1' and method 'onCkeckBoxCkecked'");
    target.checkBox1 = Utils.castView(view, R.id.check_box_1, "field 'checkBox1'", CheckBox.class);
    checkBox1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCkeckBoxCkecked(p0, p1);
      }
    });
    // Boxes are bound in the order 1, 4, 2, 3, 5; all share one handler, which tells them apart by
    // the CompoundButton it receives, so this order does not change behaviour.
    view = Utils.findRequiredView(source, R.id.check_box_4, "field 'checkBox4' and method 'onCkeckBoxCkecked'");
    target.checkBox4 = Utils.castView(view, R.id.check_box_4, "field 'checkBox4'", CheckBox.class);
    checkBox4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCkeckBoxCkecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_2, "field 'checkBox2' and method 'onCkeckBoxCkecked'");
    target.checkBox2 = Utils.castView(view, R.id.check_box_2, "field 'checkBox2'", CheckBox.class);
    checkBox2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCkeckBoxCkecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_3, "field 'checkBox3' and method 'onCkeckBoxCkecked'");
    target.checkBox3 = Utils.castView(view, R.id.check_box_3, "field 'checkBox3'", CheckBox.class);
    checkBox3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCkeckBoxCkecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_5, "field 'checkBox5' and method 'onCkeckBoxCkecked'");
    target.checkBox5 = Utils.castView(view, R.id.check_box_5, "field 'checkBox5'", CheckBox.class);
    checkBox5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCkeckBoxCkecked(p0, p1);
      }
    });
    // The food type, capacity, volume and warning inputs get no listeners; their text is read from
    // the fields when needed.
    target.wareHouseFoodTypeEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_food_type_edt, "field 'wareHouseFoodTypeEdt'", EditText.class);
    target.wareHouseCapacityEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_capacity_edt, "field 'wareHouseCapacityEdt'", EditText.class);
    target.wareHouseVolumeEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_volume_edt, "field 'wareHouseVolumeEdt'", EditText.class);
    target.wareHouseWarningEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_warning_edt, "field 'wareHouseWarningEdt'", EditText.class);
    // The year and structure texts have no listeners of their own; they are only displays, and
    // taps on the images next to them reach onViewClicked.
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.ware_house_building_year_tv, "field 'yearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_building_year_img, "field 'yearImg' and method 'onViewClicked'");
    target.yearImg = Utils.castView(view, R.id.select_building_year_img, "field 'yearImg'", ImageView.class);
    yearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.structureTv = Utils.findRequiredViewAsType(source, R.id.ware_house_building_structure_tv, "field 'structureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_building_structure_img, "field 'structureImg' and method 'onViewClicked'");
    target.structureImg = Utils.castView(view, R.id.select_building_structure_img, "field 'structureImg'", ImageView.class);
    structureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save also goes to onViewClicked, so the four click sources are distinguished only inside the
    // activity.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveWareHouseAct target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including display-only ones, so the activity keeps no view
    // references after unbind.
    target.backImg = null;
    target.editTitleTv = null;
    target.numEdt = null;
    target.wareHouseNameEdt = null;
    target.checkBox1 = null;
    target.checkBox4 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox5 = null;
    target.wareHouseFoodTypeEdt = null;
    target.wareHouseCapacityEdt = null;
    target.wareHouseVolumeEdt = null;
    target.wareHouseWarningEdt = null;
    target.yearTv = null;
    target.yearImg = null;
    target.structureTv = null;
    target.structureImg = null;
    target.saveTv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    ((CompoundButton) checkBox1View).setOnCheckedChangeListener(null);
    // Check box listeners are cleared with the same CompoundButton cast used to set them, in the
    // order they were bound.
    checkBox1View = null;
    ((CompoundButton) checkBox4View).setOnCheckedChangeListener(null);
    checkBox4View = null;
    ((CompoundButton) checkBox2View).setOnCheckedChangeListener(null);
    checkBox2View = null;
    ((CompoundButton) checkBox3View).setOnCheckedChangeListener(null);
    checkBox3View = null;
    ((CompoundButton) checkBox5View).setOnCheckedChangeListener(null);
    checkBox5View = null;
    // The image and save listeners are removed last through their kept views, since the activity
    // fields are already null.
    yearImgView.setOnClickListener(null);
    yearImgView = null;
    structureImgView.setOnClickListener(null);
    structureImgView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
