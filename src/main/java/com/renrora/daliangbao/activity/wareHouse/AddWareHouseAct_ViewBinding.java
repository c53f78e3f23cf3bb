/*
 * Connects the views of a warehouse form to its activity and disconnects them. One constructor
 * resolves each view id under a root and writes the view to an activity field. The close,
 * year-picker, structure-picker and save views get a debounced click listener that forwards to one
 * click handler, and the five check boxes get a checked-change listener that forwards to one check
 * handler. Views that carry listeners are also held privately, so unbind can strip those listeners
 * after clearing the activity's fields; unbind works once only.
 */
package com.renrora.daliangbao.activity.wareHouse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class AddWareHouseAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind sets it to null so that a repeat
   * call is rejected.
   */
  private AddWareHouseAct target;

  /**
   * Stored only so its click listener can be detached in unbind.
   */
  private View view7f090086;

  private View view7f090078;

  private View view7f09007b;

  private View view7f090079;

  private View view7f09007a;

  private View view7f09007c;

  private View view7f090259;

  private View view7f090258;

  private View view7f09023d;

  @UiThread
  public AddWareHouseAct_ViewBinding(AddWareHouseAct target) {
    // The root is the window's decor view, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWareHouseAct_ViewBinding(final AddWareHouseAct target, View source) {
    this.target = target;

    View view;
    // If an id is not in the layout or the view has an unexpected type, the lookup throws an
    // exception that names the field.
    target.editTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_title_tv, "field 'editTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The close, year, structure and save views all call this one handler, so it has to
        // distinguish them by the clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", EditText.class);
    // The name field is bound as an EditText, so the activity can use its edit methods directly.
    target.wareHouseNameEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_name_edt, "field 'wareHouseNameEdt'", EditText.class);
    // The five check boxes get a checked-change listener with no debouncing. It fires on every
    // state change, whether from a tap or from setChecked in code.
    view = Utils.findRequiredView(source, R.id.check_box_1, "field 'checkBox1' and method 'onCkeckBoxCkecked'");
    target.checkBox1 = Utils.castView(view, R.id.check_box_1, "field 'checkBox1'", CheckBox.class);
    view7f090078 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // One handler serves all five boxes and receives the box plus its new checked state.
        target.onCkeckBoxCkecked(button, isChecked);
      }
    });
    // Binding order among the boxes, 1, 4, 2, 3, 5, does not matter, since no box depends on
    // another.
    view = Utils.findRequiredView(source, R.id.check_box_4, "field 'checkBox4' and method 'onCkeckBoxCkecked'");
    target.checkBox4 = Utils.castView(view, R.id.check_box_4, "field 'checkBox4'", CheckBox.class);
    view7f09007b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCkeckBoxCkecked(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_2, "field 'checkBox2' and method 'onCkeckBoxCkecked'");
    target.checkBox2 = Utils.castView(view, R.id.check_box_2, "field 'checkBox2'", CheckBox.class);
    view7f090079 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCkeckBoxCkecked(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_3, "field 'checkBox3' and method 'onCkeckBoxCkecked'");
    target.checkBox3 = Utils.castView(view, R.id.check_box_3, "field 'checkBox3'", CheckBox.class);
    view7f09007a = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCkeckBoxCkecked(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_5, "field 'checkBox5' and method 'onCkeckBoxCkecked'");
    target.checkBox5 = Utils.castView(view, R.id.check_box_5, "field 'checkBox5'", CheckBox.class);
    view7f09007c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCkeckBoxCkecked(button, isChecked);
      }
    });
    // Capacity, volume, warning and food-type inputs are stored without listeners.
    target.wareHouseFoodTypeEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_food_type_edt, "field 'wareHouseFoodTypeEdt'", EditText.class);
    target.wareHouseCapacityEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_capacity_edt, "field 'wareHouseCapacityEdt'", EditText.class);
    target.wareHouseVolumeEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_volume_edt, "field 'wareHouseVolumeEdt'", EditText.class);
    target.wareHouseWarningEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_warning_edt, "field 'wareHouseWarningEdt'", EditText.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.ware_house_building_year_tv, "field 'yearTv'", TextView.class);
    // Only the picker image is clickable; the year text view bound above has no listener.
    view = Utils.findRequiredView(source, R.id.select_building_year_img, "field 'yearImg' and method 'onViewClicked'");
    target.yearImg = Utils.castView(view, R.id.select_building_year_img, "field 'yearImg'", ImageView.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.structureTv = Utils.findRequiredViewAsType(source, R.id.ware_house_building_structure_tv, "field 'structureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_building_structure_img, "field 'structureImg' and method 'onViewClicked'");
    target.structureImg = Utils.castView(view, R.id.select_building_structure_img, "field 'structureImg'", ImageView.class);
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Save uses the debounced listener, which ignores another click delivered before the first
    // click's queued reset runs on the main thread.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view7f09023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddWareHouseAct target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views, so they can be released
    // even if the activity outlives its layout.
    target.editTitleTv = null;
    target.closeImg = null;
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

    // Listeners are removed because each anonymous listener keeps the activity reachable. The
    // check boxes are stored as View and must be cast back to CompoundButton to clear their
    // checked-change listener.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    ((CompoundButton) view7f090078).setOnCheckedChangeListener(null);
    view7f090078 = null;
    ((CompoundButton) view7f09007b).setOnCheckedChangeListener(null);
    view7f09007b = null;
    ((CompoundButton) view7f090079).setOnCheckedChangeListener(null);
    view7f090079 = null;
    ((CompoundButton) view7f09007a).setOnCheckedChangeListener(null);
    view7f09007a = null;
    ((CompoundButton) view7f09007c).setOnCheckedChangeListener(null);
    view7f09007c = null;
    // After the last three click listeners are removed, this binding keeps no reference to any
    // view or to the activity.
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
