/*
 * Collects a free-text order note and returns it to the caller. Tapping the title bar's right-hand
 * text puts the note under the extra "note", sets RESULT_OK and finishes.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.base.BaseActivity;

public class AddNoteActivity extends BaseActivity {
    @BindView(R.id.et_note)
    EditText etNote;

    @Override
    public int setLayout() {
        return R.layout.activity_order_note_layout;
    }

    @Override
    public void initView() {
        setTitle_back_right("添加备注", "完成");
    }

    @Override
    public void onRightTvClick(View view) {
        Intent intent = new Intent();
        // An empty field still returns RESULT_OK, with an empty string as the note.
        intent.putExtra("note", etNote.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
    }
}
