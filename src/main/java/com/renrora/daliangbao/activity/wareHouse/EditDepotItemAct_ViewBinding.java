/*
 * Wires the views of an EditDepotItemAct screen into the activity's fields and routes their events
 * back to it. The constructor looks up each view under a root view and stores it on the target. It
 * attaches click listeners that call onViewClicked and checked-change listeners that call
 * onCkeckBoxCkecked. The binder keeps its own reference to every view that carries a listener, so
 * unbind can null the target's fields first and still detach those listeners afterwards. The
 * constructor must run before the target reads any bound field, and unbind may run only once; a
 * second call throws.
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

public final class EditDepotItemAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here is what marks the
   * bindings as already released.
   */
  private EditDepotItemAct target;

  /**
   * This and the other Binding fields hold views only so unbind can remove the listener set on
   * each; each is assigned when its listener is attached and nulled once that listener is
   * detached.
   */
  private View closeImgBinding;

  private View checkBox1Binding;

  private View checkBox4Binding;

  private View checkBox2Binding;

  private View checkBox3Binding;

  private View checkBox5Binding;

  private View yearImgBinding;

  private View structureImgBinding;

  private View deleteTvBinding;

  private View saveTvBinding;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public EditDepotItemAct_ViewBinding(EditDepotItemAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent under
   * source, and castView throws if the view is not of the stated type. A layout change that drops
   * or retypes one of these ids therefore fails here, instead of later with a null field.
   */
  @UiThread
  public EditDepotItemAct_ViewBinding(final EditDepotItemAct target, View source) {
    this.target = target;

    // Reused for every view that also gets a listener, which is why each one is copied into its
    // own Binding field before the variable is overwritten.
    View view;
    target.editTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_title_tv, "field 'editTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgBinding = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // one is handled, so a fast double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", EditText.class);
    // Cast to TextView; castView accepts the view as long as it is a TextView or a subclass such
    // as EditText.
    target.wareHouseNameTv = Utils.findRequiredViewAsType(source, R.id.ware_house_name_edt, "field 'wareHouseNameTv'", TextView.class);
    // All five check boxes share onCkeckBoxCkecked, which gets the button itself to tell them
    // apart, together with its new state. Android fires this listener on every state change,
    // including setChecked calls made from code, so filling the form programmatically also reaches
    // the handler.
    view = Utils.findRequiredView(source, R.id.check_box_1, "field 'checkBox1' and method 'onCkeckBoxCkecked'");
    target.checkBox1 = Utils.castView(view, R.id.check_box_1, "field 'checkBox1'", CheckBox.class);
    checkBox1Binding = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCkeckBoxCkecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_4, "field 'checkBox4' and method 'onCkeckBoxCkecked'");
    target.checkBox4 = Utils.castView(view, R.id.check_box_4, "field 'checkBox4'", CheckBox.class);
    checkBox4Binding = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCkeckBoxCkecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_2, "field 'checkBox2' and method 'onCkeckBoxCkecked'");
    target.checkBox2 = Utils.castView(view, R.id.check_box_2, "field 'checkBox2'", CheckBox.class);
    checkBox2Binding = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCkeckBoxCkecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_3, "field 'checkBox3' and method 'onCkeckBoxCkecked'");
    target.checkBox3 = Utils.castView(view, R.id.check_box_3, "field 'checkBox3'", CheckBox.class);
    checkBox3Binding = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCkeckBoxCkecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_5, "field 'checkBox5' and method 'onCkeckBoxCkecked'");
    target.checkBox5 = Utils.castView(view, R.id.check_box_5, "field 'checkBox5'", CheckBox.class);
    checkBox5Binding = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCkeckBoxCkecked(buttonView, isChecked);
      }
    });
    target.wareHouseFoodTypeEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_food_type_edt, "field 'wareHouseFoodTypeEdt'", EditText.class);
    target.wareHouseCapacityEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_capacity_edt, "field 'wareHouseCapacityEdt'", EditText.class);
    target.wareHouseVolumeEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_volume_edt, "field 'wareHouseVolumeEdt'", EditText.class);
    target.wareHouseWarningEdt = Utils.findRequiredViewAsType(source, R.id.ware_house_warning_edt, "field 'wareHouseWarningEdt'", EditText.class);
    // yearTv and structureTv get no listeners; only the image bound after each one receives
    // clicks.
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.ware_house_building_year_tv, "field 'yearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_building_year_img, "field 'yearImg' and method 'onViewClicked'");
    target.yearImg = Utils.castView(view, R.id.select_building_year_img, "field 'yearImg'", ImageView.class);
    yearImgBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.structureTv = Utils.findRequiredViewAsType(source, R.id.ware_house_building_structure_tv, "field 'structureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_building_structure_img, "field 'structureImg' and method 'onViewClicked'");
    target.structureImg = Utils.castView(view, R.id.select_building_structure_img, "field 'structureImg'", ImageView.class);
    structureImgBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Delete and save also go to onViewClicked, so that handler has to tell them, and close and
    // the two images, apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before any other work makes a second call
    // throw at the check instead of touching released views.
    EditDepotItemAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so they are not kept alive
    // through the target if it outlives its window.
    target.editTitleTv = null;
    target.closeImg = null;
    target.numEdt = null;
    target.wareHouseNameTv = null;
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
    target.deleteTv = null;
    target.saveTv = null;

    // Listeners are detached through the binder's own references because the target's fields were
    // just nulled. Detaching matters because each anonymous listener holds the target.
    closeImgBinding.setOnClickListener(null);
    closeImgBinding = null;
    ((CompoundButton) checkBox1Binding).setOnCheckedChangeListener(null);
    checkBox1Binding = null;
    ((CompoundButton) checkBox4Binding).setOnCheckedChangeListener(null);
    checkBox4Binding = null;
    ((CompoundButton) checkBox2Binding).setOnCheckedChangeListener(null);
    checkBox2Binding = null;
    ((CompoundButton) checkBox3Binding).setOnCheckedChangeListener(null);
    checkBox3Binding = null;
    ((CompoundButton) checkBox5Binding).setOnCheckedChangeListener(null);
    checkBox5Binding = null;
    // Click listeners are cleared with setOnClickListener(null), while the check boxes above are
    // cast back to CompoundButton to clear their checked-change listeners, matching how each was
    // attached.
    yearImgBinding.setOnClickListener(null);
    yearImgBinding = null;
    structureImgBinding.setOnClickListener(null);
    structureImgBinding = null;
    deleteTvBinding.setOnClickListener(null);
    deleteTvBinding = null;
    saveTvBinding.setOnClickListener(null);
    saveTvBinding = null;
  }
}
