package com.company.yijiayi.ui.common.view;

import android.os.Bundle;
import android.widget.EditText;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the one value named by the "Title" extra and posts it back: 昵称 as UpdateType 1 (value in
 * avatorUrl), any other row as UpdateType 9 (value in avatorUrl, the title in text).
 */
public class EditInfoActivity extends BaseMvpActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        EditText etInfo = findViewById(R.id.et_info);
        etInfo.setHint("请输入" + title);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            EventBus.getDefault().post(new UpdateType(etInfo.getText().toString().trim(), title, "昵称".equals(title) ? 1 : 9));
            finish();
        });
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void configureTitleBar() {
        title = getIntent().getStringExtra("Title");
        setHeaderViewVisible(true);
        setTitle(title);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}
