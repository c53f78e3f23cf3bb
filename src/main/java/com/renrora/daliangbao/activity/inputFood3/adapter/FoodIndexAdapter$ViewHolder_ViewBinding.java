/*
 * Binds the ten views of one food-index list row to the matching fields of a
 * FoodIndexAdapter.ViewHolder, and later clears them. The constructor looks up each view under the
 * row's source view by id and casts it to the field's type. unbind drops the holder reference and
 * nulls every field, and a second call throws.
 */
package com.renrora.daliangbao.activity.inputFood3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class FoodIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null here marks the bindings as already cleared.
     */
    private FoodIndexAdapter.ViewHolder target;

    @UiThread
    public FoodIndexAdapter$ViewHolder_ViewBinding(
            FoodIndexAdapter.ViewHolder target,
            View source
    ) {
        this.target = target;
        // A required lookup: if the layout has no view with this id, or it is of another type,
        // ButterKnife fails here and uses the quoted field name in the error.
        target.indexTv = Utils.findRequiredViewAsType(
                source,
                R.id.index_tv,
                "field 'indexTv'",
                TextView.class
        );
        target.weight1Tv = Utils.findRequiredViewAsType(
                source,
                R.id.weight1_tv,
                "field 'weight1Tv'",
                TextView.class
        );
        target.weight2Tv = Utils.findRequiredViewAsType(
                source,
                R.id.weight2_tv,
                "field 'weight2Tv'",
                TextView.class
        );
        target.weight3Tv = Utils.findRequiredViewAsType(
                source,
                R.id.weight3_tv,
                "field 'weight3Tv'",
                TextView.class
        );
        target.weight4Tv = Utils.findRequiredViewAsType(
                source,
                R.id.weight4_tv,
                "field 'weight4Tv'",
                TextView.class
        );
        target.singleMoneyTv = Utils.findRequiredViewAsType(
                source,
                R.id.single_money_tv,
                "field 'singleMoneyTv'",
                TextView.class
        );
        target.totalMoneyTv = Utils.findRequiredViewAsType(
                source,
                R.id.total_money_tv,
                "field 'totalMoneyTv'",
                TextView.class
        );
        target.editTv = Utils.findRequiredViewAsType(
                source,
                R.id.edit_tv,
                "field 'editTv'",
                TextView.class
        );
        target.deleteTv = Utils.findRequiredViewAsType(
                source,
                R.id.delete_tv,
                "field 'deleteTv'",
                TextView.class
        );
        // The only lookup cast to ImageView; every other field expects a TextView.
        target.deleteImg = Utils.findRequiredViewAsType(
                source,
                R.id.delete_img,
                "field 'deleteImg'",
                ImageView.class
        );
    }

    @Override
    public void unbind() {
        FoodIndexAdapter.ViewHolder target = this.target;
        // This guard makes unbind work once only, so a repeated call fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind hits the guard above.
        this.target = null;
        target.indexTv = null;
        target.weight1Tv = null;
        target.weight2Tv = null;
        target.weight3Tv = null;
        target.weight4Tv = null;
        target.singleMoneyTv = null;
        target.totalMoneyTv = null;
        target.editTv = null;
        target.deleteTv = null;
        target.deleteImg = null;
    }
}
