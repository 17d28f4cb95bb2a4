/*
 * Binds the info editor's three text boxes and two image grids by id, and nulls them again on
 * `unbind`. A missing or mismatched view makes the constructor fail. A second `unbind` throws
 * because `target` has already been cleared, so the fragment's fields are released exactly once.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesInfoFragment_ViewBinding implements Unbinder {
  private ReleaseLinesInfoFragment target;

  public ReleaseLinesInfoFragment_ViewBinding(ReleaseLinesInfoFragment target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.etLabel, "field 'etLabel'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.recyclerTop = Utils.findRequiredViewAsType(source, R.id.recyclerTop, "field 'recyclerTop'", RecyclerView.class);
    target.recyclerBottom = Utils.findRequiredViewAsType(source, R.id.recyclerBottom, "field 'recyclerBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseLinesInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etLabel = null;
    target.etContent = null;
    target.recyclerTop = null;
    target.recyclerBottom = null;
  }
}
