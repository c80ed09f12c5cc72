/*
 * Binds the et_note view of an AddNoteActivity to its etNote field and clears that field again on
 * unbind. The one-argument constructor looks the view up under the window's decor view. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.solterix.dinghuobao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solterix.dinghuobao.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
  private AddNoteActivity target;

  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
    this.target = target;

    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNote = null;
  }
}
