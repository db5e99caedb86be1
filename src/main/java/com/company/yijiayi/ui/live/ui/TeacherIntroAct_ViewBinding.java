/*
 * Binds the teacher introduction screen's tab strip, pager, background image and five text views
 * into a TeacherIntroAct by looking each one up by id under a root view, and clears them again on
 * unbind. One constructor uses the activity's window decor view as that root, while the other
 * accepts any root.
 */
package com.company.yijiayi.ui.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.yijiayi.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public class TeacherIntroAct_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can reach the activity; it is null after unbind, which marks the
     * binding as cleared.
     */
    private TeacherIntroAct target;
    public TeacherIntroAct_ViewBinding(TeacherIntroAct target) {
        // Searches the whole window, so every id must already be in its view hierarchy, because a
        // required lookup fails otherwise.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherIntroAct_ViewBinding(TeacherIntroAct target, View source) {
        this.target = target;

        target.tabIntro =  Utils.findRequiredViewAsType(source, R.id.tab_intro, "field 'tabIntro'", TabLayout.class);
        target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpIntro'", ViewPager.class);
        target.tvNickName =  Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvHospital =  Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", TextView.class);
        target.ivTeacherBg =   Utils.findRequiredViewAsType(source, R.id.iv_teacher_bg, "field 'ivTeacherBg'", ImageView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);

    }

    @Override
    public void unbind() {
        TeacherIntroAct target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIntro = null;
        target.vpIntro = null;

        target.tvNickName = null;
        target.tvHospital = null;
        target.ivTeacherBg = null;
        target.tvJob = null;
        target.tvDepart = null;
        target.tvPosition = null;
    }
}
