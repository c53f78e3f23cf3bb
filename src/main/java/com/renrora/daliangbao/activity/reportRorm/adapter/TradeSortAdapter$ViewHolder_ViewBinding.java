/*
 * Looks up each view of one trade-sort row by resource id and stores it, cast to its widget class,
 * in the matching field of the row holder. It then clears those fields on unbind. ButterKnife.bind
 * in the holder's init reaches the constructor, so every field is filled before the adapter writes
 * data into it.
 */
package com.renrora.daliangbao.activity.reportRorm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class TradeSortAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the bindings as cleared.
     */
    private TradeSortAdapter.ViewHolder target;

    @UiThread
    public TradeSortAdapter$ViewHolder_ViewBinding(
            TradeSortAdapter.ViewHolder target,
            View view
    ) {
        this.target = target;
        // Throws if the row layout lacks this id or the view is not a LinearLayout; the quoted
        // text names the field in that error.
        target.titleLayout = Utils.findRequiredViewAsType(
                view,
                R.id.title_layout,
                "field 'titleLayout'",
                LinearLayout.class
        );
        target.sortImg = Utils.findRequiredViewAsType(
                view,
                R.id.sort_img,
                "field 'sortImg'",
                ImageView.class
        );
        target.sortTv =
                Utils.findRequiredViewAsType(view, R.id.sort_tv, "field 'sortTv'", TextView.class);
        target.nameTv =
                Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.dateTv =
                Utils.findRequiredViewAsType(view, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.weightTv = Utils.findRequiredViewAsType(
                view,
                R.id.weight_tv,
                "field 'weightTv'",
                TextView.class
        );
        target.ratioTv =
                Utils.findRequiredViewAsType(view, R.id.ratio_tv, "field 'ratioTv'", TextView.class);
        // The one field whose id does not follow its name: titleTv reads title_3_tv.
        target.titleTv = Utils.findRequiredViewAsType(view, R.id.title_3_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TradeSortAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the guard above and throws
        // instead of repeating.
        this.target = null;
        target.titleLayout = null;
        target.sortImg = null;
        target.sortTv = null;
        target.nameTv = null;
        target.dateTv = null;
        target.weightTv = null;
        target.ratioTv = null;
        target.titleTv = null;
    }
}
