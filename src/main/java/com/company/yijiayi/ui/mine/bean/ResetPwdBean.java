package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

/**
 * data of PUT api/user/change_password. No field of it is read.
 */
public class ResetPwdBean implements Serializable {
}
