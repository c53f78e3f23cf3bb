/*
 * Wires a FunctionUpgradeAdapter.ViewHolder to the views in its row. The constructor looks up
 * three ids in source and stores each one, cast to its type, in the matching holder field, failing
 * with the quoted field name if an id is missing. unbind clears those fields and the target, and a
 * second call throws because target is already null.
 */
package com.renrora.daliangbao.activity.functionUpgrade.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrora.daliangbao.R;

public final class FunctionUpgradeAdapter$ViewHolder_ViewBinding implements Unbinder {
	private FunctionUpgradeAdapter.ViewHolder target;

	@UiThread
	public FunctionUpgradeAdapter$ViewHolder_ViewBinding(FunctionUpgradeAdapter.ViewHolder target, View source) {
		this.target = target;

		target.supperTips = Utils.findRequiredViewAsType(source, R.id.supper_person_tv2, "field 'supperTips'", TextView.class);
		target.superLayout = Utils.findRequiredViewAsType(source, R.id.supper_person_layout, "field 'superLayout'", RelativeLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.supper_person_tv1, "field 'titleTv'", TextView.class);
	}

	@Override
	public void unbind() {
		FunctionUpgradeAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;
		target.supperTips = null;
		target.superLayout = null;
		target.titleTv = null;
	}
}
