/*
 * Login screen that Utils.goLogin opens; it adds nothing to BaseActivity.
 */
package com.synovia.waimaibiz.activity;

public class LoginActivity extends BaseActivity {
}
